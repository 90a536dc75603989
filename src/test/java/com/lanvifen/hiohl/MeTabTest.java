/*
 * Tests the Me tab of MainActivity, reached after consent through launchAgreed, with a local
 * config server up for each test. tap clicks a view, drains the main looper and returns the next
 * Intent the activity started, or null if none was started. Tests build the target activities from
 * those intents and read their text through shownText. The cache tests find the loading dialog
 * fragment under the empty tag, then poll in real time until the clearing finishes with a toast.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.lanvifen.hiohl.activity.PrivacyActivity;
import com.lanvifen.hiohl.advertise.AboutContentActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    /**
     * Kept so that recreationKeepsTheLoadingDialogAndEndsTheTimer can recreate the activity;
     * activity points at the first instance only.
     */
    private ActivityController<MainActivity> main;
    private MainActivity activity;

    @Before
    public void setUp() {
        main = TestSupport.launchAgreed(R.id.tab_me);
        activity = main.get();
    }

    private Intent tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each tap returns
        // only what that tap started.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareSendsShareTextThroughChooser() {
        Intent chooser = tap(R.id.share_app);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(activity.getString(R.string.friend_share), chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(activity.getString(R.string.share_text), share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void ratingWithoutMarketToasts() {
        // With checkActivities(true), starting an intent that no activity resolves throws. The
        // market intent therefore fails, the toast path runs, and tap returns null.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertNull(tap(R.id.goto_score));
        assertEquals("您的手机没有安装Android应用市场", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void privacyAndAgreementRowsOpenTheirPages() {
        Intent privacy = tap(R.id.privacy);
        // Both rows open PrivacyActivity; the extras of the intent decide which title and text the
        // page shows.
        Activity policy = Robolectric.buildActivity(PrivacyActivity.class, privacy).setup().get();
        assertEquals("隐私政策", policy.getTitle().toString());
        assertEquals(activity.getString(R.string.privacy_policy), shownText(policy));
        Activity agreement = Robolectric.buildActivity(PrivacyActivity.class, tap(R.id.user_protocal)).setup().get();
        assertEquals(activity.getString(R.string.user_agreement), shownText(agreement));
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = Robolectric.buildActivity(AboutContentActivity.class, tap(R.id.about_us)).setup().get();
        assertTrue(shownText(about).contains("1.0.0"));
    }

    @Test
    public void clearCacheShowsLoadingThenToasts() throws Exception {
        activity.findViewById(R.id.clear_cache).performClick();
        TestSupport.idle();
        // The loading dialog fragment is added under an empty tag; a null here means the click did
        // not show it.
        DialogFragment loading = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(loading);
        assertEquals("正在清除...", ((TextView) loading.getDialog().findViewById(R.id.msgtext)).getText().toString());
        // Clearing ends off the main thread, so await idles the looper and polls for up to about
        // 10 s until the toast appears; after that the fragment must be gone.
        assertTrue(TestSupport.await(() -> "缓存清理完成！".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(""));
    }

    @Test
    public void recreationKeepsTheLoadingDialogAndEndsTheTimer() throws Exception {
        // Captures the Timer threads the click starts. Exactly one is expected, and it must have
        // ended after the activity is recreated.
        Set<Thread> timers = TestSupport.timerThreadsStartedBy(() -> activity.findViewById(R.id.clear_cache).performClick());
        TestSupport.idle();
        // recreate destroys and rebuilds the activity; the fragment manager restores the dialog
        // fragment into the new instance, which main.get() now returns.
        main.recreate();
        assertNotNull(main.get().getSupportFragmentManager().findFragmentByTag(""));
        assertEquals(1, timers.size());
        assertTrue(TestSupport.await(() -> timers.stream().noneMatch(Thread::isAlive)));
    }

    private static String shownText(Activity page) {
        // Assumes the page's content view holds a ScrollView as its first child, with the TextView
        // as that ScrollView's first child.
        ScrollView scroll = (ScrollView) ((android.view.ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        return ((TextView) scroll.getChildAt(0)).getText().toString();
    }
}

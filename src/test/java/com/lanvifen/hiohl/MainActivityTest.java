/*
 * Drives MainActivity under Robolectric through the privacy consent dialog shown on a fresh
 * install. Agreeing with the box ticked closes the dialog and adds the fragment tagged "0";
 * agreeing unticked keeps it open with a toast; disagreeing finishes the activity. Each test gets
 * its own local server with two queued bodies after the proxy handshake. launch runs setup and
 * then drains the main looper, so the work posted during setup has run before anything is
 * asserted.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.CheckBox;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * Started fresh in setUp for each test and shut down in tearDown, which also clears the proxy
     * properties so no later test inherits them.
     */
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer(new MockResponse().setBody("{\"code\":1}"), new MockResponse().setBody("{\"code\":1}"));
    }

    @After
    public void tearDown() throws Exception {
        TestSupport.stopServer(server);
    }

    private static MainActivity launch() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Without this idle, tasks that setup posted would still be pending, and the dialog and
        // fragments might not exist yet when the test looks.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void freshInstallShowsConsentAndAgreeingIsRemembered() {
        MainActivity first = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog && dialog.isShowing());
        assertNull(first.getSupportFragmentManager().findFragmentByTag("0"));

        ((CheckBox) dialog.findViewById(R.id.privacy_cb)).setChecked(true);
        dialog.findViewById(R.id.positive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(first.getSupportFragmentManager().findFragmentByTag("0") instanceof MyHomeFragment);

        // Clears the recorded latest dialog, which would otherwise still return the first launch's
        // dialog and break the null check below.
        ShadowDialog.reset();
        // This second launch relies on the agreement stored by the first click in this same test,
        // so no dialog is expected.
        MainActivity second = launch();
        assertNull(ShadowDialog.getLatestDialog());
        // After launch "0" is shown and "1" hidden; tapping tab_tools swaps them, so "1" is the
        // tools tab's fragment.
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("0").isVisible());
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("1").isHidden());
        second.findViewById(R.id.tab_tools).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("0").isHidden());
        assertTrue(second.getSupportFragmentManager().findFragmentByTag("1").isVisible());
    }

    @Test
    public void agreeingUntickedKeepsDialogOpen() {
        MainActivity activity = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // There is no idle after this click, so the asserts check the state right after the
        // handler returns.
        dialog.findViewById(R.id.positive).performClick();
        assertTrue(dialog.isShowing());
        assertEquals("请您认真阅读并确认是否同意条款", ShadowToast.getTextOfLatestToast());
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("0"));
    }

    @Test
    public void disagreeingFinishes() {
        MainActivity activity = launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.negtive).performClick();
        assertTrue(activity.isFinishing());
    }
}

/*
 * Tests the tools tab of MainActivity, opened after consent with a local server rule active. Each
 * tool button must start its own screen, and a double tap must start only one. The flashlight
 * toggles the torch of a back camera with flash, set up on Robolectric's camera shadows, or shows
 * a toast when the device has no flash. The clock screen must fill its time and date, turn black
 * on a tap, and end its single Timer thread when it is destroyed.
 */
package com.lanvifen.hiohl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.widget.TextView;

import com.lanvifen.hiohl.deviceinfomation.CalculateActivity;
import com.robinhood.ticker.TickerView;
import com.lanvifen.hiohl.deviceinfomation.ClockActivity;
import com.lanvifen.hiohl.deviceinfomation.DateCalculatorActivity;
import com.lanvifen.hiohl.deviceinfomation.LevelActivity;
import com.lanvifen.hiohl.deviceinfomation.ProtractorActivity;
import com.lanvifen.hiohl.deviceinfomation.RelativeActivity;
import com.lanvifen.hiohl.deviceinfomation.RulerActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ToolsTabTest {
    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    private MainActivity activity;

    @Before
    public void setUp() {
        // The rule's server is already running here, because JUnit rules wrap @Before methods.
        activity = TestSupport.launchAgreed(R.id.tab_tools).get();
    }

    private void tap(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    @Test
    public void eachToolButtonOpensItsScreen() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // buttons and screens are parallel arrays: index i of one pairs with index i of the other,
        // so adding a tool means adding to both at the same position.
        int[] buttons = {R.id.keduchi, R.id.shuipingyi, R.id.liangjiaoqi, R.id.shijianpingmu, R.id.chenghu, R.id.jisuanqi, R.id.riqijisuan};
        Class<?>[] screens = {RulerActivity.class, LevelActivity.class, ProtractorActivity.class, ClockActivity.class,
                RelativeActivity.class, CalculateActivity.class, DateCalculatorActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            tap(buttons[i]);
            // Each tap's intent is taken off the queue here, so the next pass sees only the next
            // button's intent.
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void doubleTapOpensOneScreen() {
        // Both clicks land before any idle. The test expects only one started activity, so the
        // second click in quick succession must be dropped.
        activity.findViewById(R.id.keduchi).performClick();
        activity.findViewById(R.id.keduchi).performClick();
        TestSupport.idle();
        // Discards the first intent; the assert below checks that no second one exists.
        shadowOf(activity).getNextStartedActivity();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void flashlightTogglesTheBackTorch() {
        // Declares the flash feature and then registers camera "0" as back-facing with flash, so
        // the click has a camera to drive.
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        CameraManager cameras = (CameraManager) activity.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        shadowOf(back).set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadowOf(back).set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadowOf(cameras).addCamera("0", back);
        tap(R.id.shoudiantong);
        // The camera shadow records the torch mode set on camera "0", which lets the toggle be
        // read back after each tap.
        assertTrue(shadowOf(cameras).getTorchMode("0"));
        tap(R.id.shoudiantong);
        assertFalse(shadowOf(cameras).getTorchMode("0"));
    }

    @Test
    public void noFlashToasts() {
        shadowOf(activity.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, false);
        tap(R.id.shoudiantong);
        assertEquals("手机无闪光灯！", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void clockShowsTimeAndTapTurnsBlack() throws Exception {
        ActivityController<?>[] controller = new ActivityController<?>[1];
        // A one-element array holds the controller because a lambda can capture only effectively
        // final variables.
        Set<Thread> timers = TestSupport.timerThreadsStartedBy(() -> controller[0] = Robolectric.buildActivity(ClockActivity.class).setup());
        Activity clock = controller[0].get();
        TickerView time = clock.findViewById(R.id.tickerView);
        // The time is filled in from a Timer thread, so the ticker's text is polled for up to
        // about 10 s instead of being read right away.
        assertTrue(TestSupport.await(() -> time.getText().length() > 0));
        assertTrue(time.getText().toString().matches("\\d\\d:\\d\\d:\\d\\d"));
        // The expected date is formatted the same way at assert time, from the current date.
        assertEquals(new SimpleDateFormat("yyyy年MM月dd日").format(new Date()), ((TextView) clock.findViewById(R.id.textView)).getText().toString());
        clock.findViewById(R.id.root).performClick();
        // Advances the main looper clock by 1 s so delayed work posted by the tap runs before the
        // background is read.
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(Color.BLACK, ((ColorDrawable) clock.findViewById(R.id.root).getBackground()).getColor());
        // Destroying the activity must stop its timer; the single thread recorded at setup has to
        // die within the await.
        controller[0].destroy();
        assertEquals(1, timers.size());
        assertTrue(TestSupport.await(() -> timers.stream().noneMatch(Thread::isAlive)));
    }
}

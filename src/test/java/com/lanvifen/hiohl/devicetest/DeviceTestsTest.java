/*
 * Tests screens started from the more tab of MainActivity: the charger test, the touch test and
 * the compass. Each launch goes through fromMoreTab, which starts a fresh consented MainActivity
 * and returns the intent the button started. The charger test seeds a sticky battery broadcast and
 * then reads the pass or fail result back on the resumed tab. The touch tests wait until a
 * background step has given the border view its listener, then draw strokes of 10 px moves over
 * the border band and the diagonals. The compass test sends azimuth readings and checks the
 * direction name.
 */
package com.lanvifen.hiohl.devicetest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.lanvifen.hiohl.MainActivity;
import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.TestSupport;
import com.lanvifen.hiohl.activity.ContactsActivity;
import com.lanvifen.hiohl.deviceinfomation.CompassActivity;
import com.lanvifen.hiohl.deviceinfomation.CompassView;
import com.lanvifen.hiohl.deviceinfomation.DeviceInfoFragment;
import com.lanvifen.hiohl.devicetest.item.touch.BorderTouchView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class DeviceTestsTest {

    /** Real time for the activity's executor, then the posted step and a layout pass. */
    private static void waitStep(long millis) throws InterruptedException {
        // The activity's executor runs on a real thread, so real time must pass. The idle then
        // runs whatever it posted, and idleFor advances the looper clock for delayed posts and
        // layout.
        Thread.sleep(millis);
        TestSupport.idle();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    private static void touch(View v, int action, int x, int y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are both set to now; the last argument is the meta
        // state.
        MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
        v.dispatchTouchEvent(e);
        // The event goes back to the pool after dispatch and must not be used again.
        e.recycle();
    }

    /** Down at the first point, moves every 10 px along the lines through the points, up at the last. */
    private static void stroke(View v, int... xy) {
        touch(v, MotionEvent.ACTION_DOWN, xy[0], xy[1]);
        for (int k = 2; k < xy.length; k += 2) {
            // n is the number of 10 px steps along the longer axis. For example, from (0,50) to
            // (479,50), n = 47. Each segment must span at least 10 px on one axis, otherwise n is
            // 0 and the integer division below throws.
            int x0 = xy[k - 2], y0 = xy[k - 1], n = Math.max(Math.abs(xy[k] - x0), Math.abs(xy[k + 1] - y0)) / 10;
            for (int i = 0; i <= n; i++) {
                // Integer arithmetic puts i = 0 exactly at the start of the segment and i = n
                // exactly at its end, so consecutive segments join.
                touch(v, MotionEvent.ACTION_MOVE, x0 + (xy[k] - x0) * i / n, y0 + (xy[k + 1] - y0) * i / n);
            }
        }
        touch(v, MotionEvent.ACTION_UP, xy[xy.length - 2], xy[xy.length - 1]);
    }

    @Rule
    public final TestSupport.Server server = new TestSupport.Server();
    /**
     * Replaced by each fromMoreTab call; chargeResult uses it to pause and resume the tab around
     * the charger screen.
     */
    private ActivityController<MainActivity> main;

    /** What the button on the 更多 tab of MainActivity starts. */
    private Intent fromMoreTab(int button) {
        main = TestSupport.launchAgreed(R.id.tab_more);
        main.get().findViewById(button).performClick();
        // No idle is needed, since startActivity is recorded as soon as the click handler calls
        // it.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    private String chargeResult(int status, int button) {
        // The sticky broadcast is in place before ChargeActivity starts, so a registration for
        // battery changes gets this status right away.
        RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_STATUS, status));
        Intent intent = fromMoreTab(R.id.charge_test);
        // Pausing and later resuming main mimics the charger screen covering it; the result is
        // read only after resume.
        main.pause();
        ChargeActivity activity = Robolectric.buildActivity(ChargeActivity.class, intent).setup().get();
        TestSupport.idle();
        assertEquals(activity.getString(status == BatteryManager.BATTERY_STATUS_CHARGING ? R.string.charger_plugged : R.string.charger_plug_in),
                ((TextView) activity.findViewById(R.id.charger_text)).getText().toString());
        activity.findViewById(button).performClick();
        assertTrue(activity.isFinishing());
        main.resume();
        // The result label on the resumed tab shows the outcome of the button just pressed.
        return ((TextView) main.get().findViewById(R.id.charge_result)).getText().toString();
    }

    @Test
    public void chargerRunShowsItsResultOnTheMoreTab() {
        assertEquals(ContactsActivity.class.getName(), fromMoreTab(R.id.send_contacts).getComponent().getClassName());
        // Each call relaunches MainActivity and replaces main, so the two runs do not share a
        // result.
        assertEquals("通过", chargeResult(BatteryManager.BATTERY_STATUS_CHARGING, R.id.btn_pass));
        assertEquals("未通过", chargeResult(BatteryManager.BATTERY_STATUS_DISCHARGING, R.id.btn_fail));
    }

    /** Half the 100 dp border band, in px. */
    private int half;

    private TouchActivity touchActivity() throws Exception {
        TouchActivity activity = Robolectric.buildActivity(TouchActivity.class, fromMoreTab(R.id.touch_test)).setup().get();
        // 50 dp times the density; at density 1 that is 50 px, the middle of the 100 dp band.
        half = (int) (50 * activity.getResources().getDisplayMetrics().density);
        // Step 1 arrives from the activity's executor: the border view then has its listener.
        java.lang.reflect.Field listener = com.lanvifen.hiohl.devicetest.item.touch.BorderTouchView.class.getDeclaredField("listener");
        listener.setAccessible(true);
        View border = activity.findViewById(R.id.touch_border);
        assertTrue(TestSupport.await(() -> { try { return listener.get(border) != null; } catch (IllegalAccessException e) { return false; } }));
        return activity;
    }

    @Test
    public void borderThenBothDiagonalsPassTheTouchTest() throws Exception {
        TouchActivity activity = touchActivity();
        View border = activity.findViewById(R.id.touch_border);
        View center = activity.findViewById(R.id.touch_center);
        int w = border.getWidth(), h = border.getHeight();
        // Mid top band, right edge, mid bottom band, left edge.
        stroke(border, 0, half, w - 1, half, w - 1, h - half, 0, h - half, 0, half);
        assertTrue(TestSupport.await(() -> center.getVisibility() == View.VISIBLE));
        // A further 20 ms lets the hiding of the border view take effect before it is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        assertEquals(View.GONE, border.getVisibility());

        // r is the full band width, so each diagonal starts and ends one band in from the corners.
        int r = 2 * half;
        w = center.getWidth();
        h = center.getHeight();
        stroke(center, r, r, w - r, h - r);
        stroke(center, w - r, r, r, h - r);
        assertTrue(TestSupport.await(activity::isFinishing));
        // This static flag is set when the touch test passes.
        assertTrue(DeviceInfoFragment.touchPassed);
    }

    @Test
    public void partialBorderDoesNotAdvance() throws Exception {
        TouchActivity activity = touchActivity();
        // Covers only the first 200 px of the top band, not the full loop.
        stroke(activity.findViewById(R.id.touch_border), 0, half, 200, half);
        // Waits over a second of real time so that any step the executor would post has had its
        // chance to run.
        waitStep(1100);
        assertEquals(View.GONE, activity.findViewById(R.id.touch_center).getVisibility());
    }

    @Test
    public void compassNamesTheDirectionOfTheAzimuth() {
        Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ORIENTATION);
        SensorManager manager = RuntimeEnvironment.getApplication().getSystemService(SensorManager.class);
        shadowOf(manager).addSensor(sensor);
        shadowOf(manager).addSensor(ShadowSensor.newInstance(Sensor.TYPE_GAME_ROTATION_VECTOR));
        ActivityController<CompassActivity> controller = Robolectric.buildActivity(CompassActivity.class, fromMoreTab(R.id.compass_test)).setup();
        CompassActivity activity = controller.get();
        CompassView compass = activity.findViewById(R.id.compass);
        TextView direction = activity.findViewById(R.id.direction);

        // 350 lies just short of 360 and must still name north, so the naming wraps past 0; 100
        // must name east.
        float[] azimuths = {350, 100};
        String[] names = {"北", "东"};
        for (int i = 0; i < 2; i++) {
            shadowOf(manager).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensor).setValues(new float[]{azimuths[i], 0, 0}).build(), sensor);
            assertEquals(names[i], direction.getText().toString());
            // The compass keeps the azimuth as given, with zero tolerance.
            assertEquals(azimuths[i], compass.getDirectionAngle(), 0f);
        }
        controller.pause();
        assertTrue(shadowOf(manager).getListeners().isEmpty());
    }

    @Test
    @Config(qualifiers = "ldpi")
    public void borderGridLaysOutAtLowDensity() {
        // There is no assert: the test passes when laying out a 240 × 320 grid at this density
        // does not throw.
        new BorderTouchView(RuntimeEnvironment.getApplication()).layout(0, 0, 240, 320);
    }
}

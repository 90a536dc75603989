/*
 * Tests the drawing and sensor logic of the ruler, level and protractor screens. Recorder is a
 * Canvas that keeps only the coordinates of lines and circles and the texts with their rounded
 * positions, so each view's onDraw can be called directly and its output inspected. The ruler test
 * sets the display dpi before drawing to check tick spacing in millimetres. The level test feeds
 * accelerometer events and checks both the readout and the bubble position. The protractor test
 * sends touches and checks the angle label.
 */
package com.lanvifen.hiohl.deviceinfomation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.TextView;

import com.lanvifen.hiohl.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;
import org.robolectric.shadows.ShadowSurfaceView;

@RunWith(RobolectricTestRunner.class)
public class ToolScreensTest {

    /** Keeps lines as {x1, y1, x2, y2}, circles as {x, y}, and texts as "text@x,y". */
    private static class Recorder extends Canvas {
        final List<float[]> shapes = new ArrayList<>();
        final List<String> texts = new ArrayList<>();

        @Override
        public void drawLine(float x1, float y1, float x2, float y2, Paint paint) {
            shapes.add(new float[]{x1, y1, x2, y2});
        }

        @Override
        public void drawCircle(float x, float y, float radius, Paint paint) {
            shapes.add(new float[]{x, y});
        }

        @Override
        public void drawText(String text, float x, float y, Paint paint) {
            // Positions are rounded so that tests can match them as integers in the text.
            texts.add(text + "@" + Math.round(x) + "," + Math.round(y));
        }
    }

    @Test
    public void rulerSpacesTicksByRealDpi() {
        RulerActivity activity = Robolectric.buildActivity(RulerActivity.class).setup().get();
        RulerView ruler = activity.findViewById(R.id.ruler);
        DisplayMetrics metrics = ruler.getResources().getDisplayMetrics();
        metrics.xdpi = 254; // 10 px per mm across
        metrics.ydpi = 127; // 5 px per mm down
        Recorder canvas = new Recorder();
        // The metrics are changed before onDraw so the ruler reads the new dpi at draw time; the
        // Recorder captures the output without drawing anything.
        ruler.onDraw(canvas);
        List<float[]> ticks = canvas.shapes;
        // across counts the ticks along the top: one per 10 px millimetre plus the zero tick. For
        // example, a width of 480 gives 49, and the side ticks start at index across.
        int across = ruler.getWidth() / 10 + 1;
        // Tick 1 is 1 mm from the edge: 10 px across.
        assertEquals(10, ticks.get(1)[0], 0.01);
        // The first side tick after zero is 1 mm down: 5 px.
        assertEquals(5, ticks.get(across + 1)[1], 0.01);
        // Ticks are compared by the end coordinate they reach: the 10th tick (1 cm) must be longer
        // than the 5th, and the 5th longer than the 1st.
        assertTrue(ticks.get(10)[3] > ticks.get(5)[3] && ticks.get(5)[3] > ticks.get(1)[3]);
        // The first top label is "1" at x = 100: 10 mm × 10 px.
        assertTrue(canvas.texts.get(0).startsWith("1@100,"));
        // With a width of 480, across/10 = 4, and the top holds labels 1 to 4 at indices 0 to 3.
        // Index 4 is then the first side label, "1" at y = 50: 10 mm × 5 px.
        assertTrue(canvas.texts.get(across / 10).matches("1@\\d+,50"));
    }

    @Test
    public void levelShowsTiltFromGravity() {
        // "sensor" is the value of Context.SENSOR_SERVICE.
        ShadowSensorManager sensors = shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService("sensor"));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(accelerometer);
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).setup();
        TextView angle = controller.get().findViewById(R.id.angle);
        LevelView level = controller.get().findViewById(R.id.level);

        // With gravity entirely on z, both tilts read 0.
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, new float[]{0, 0, 9.81f}).build());
        assertEquals("X: 0.0°  Y: 0.0°", angle.getText().toString());

        // tan 30° = 0.57735, tan 20° = 0.36397
        float[] tilted = {5.7735f, -3.6397f, 10};
        sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder(accelerometer, tilted).build());
        assertEquals("X: 30.0°  Y: -20.0°", angle.getText().toString());
        Recorder canvas = new Recorder();
        level.onDraw(canvas);
        // The third recorded shape is the bubble; for this tilt its centre lies right of and below
        // the middle of the view.
        float[] bubble = canvas.shapes.get(2);
        assertTrue(bubble[0] > level.getWidth() / 2f && bubble[1] > level.getHeight() / 2f);

        // Pausing must unregister the sensor listener.
        controller.pause();
        assertTrue(sensors.getListeners().isEmpty());
    }

    @Test
    public void protractorArmFollowsDrag() {
        ProtractorActivity activity = Robolectric.buildActivity(ProtractorActivity.class).setup().get();
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) activity.findViewById(R.id.preview)).getFakeSurfaceHolder();
        // Runs the surface through being created and destroyed; the activity must stay open
        // afterwards.
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) {
            callback.surfaceCreated(holder);
            callback.surfaceDestroyed(holder);
        }
        assertFalse(activity.isFinishing());

        ProtractorView protractor = activity.findViewById(R.id.protractor);
        float cx = protractor.getWidth() / 2f, cy = protractor.getHeight() / 2f;
        // The arm starts 50 px right of the centre, at 0°, and moves to 50 px left and 50 px up.
        // Since screen y grows downward, that point lies at 135°.
        protractor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, cx + 50, cy, 0));
        protractor.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, cx - 50, cy - 50, 0));
        Recorder canvas = new Recorder();
        protractor.onDraw(canvas);
        // The last text drawn is the angle label.
        assertTrue(canvas.texts.get(canvas.texts.size() - 1).startsWith("135.0°@"));
    }
}

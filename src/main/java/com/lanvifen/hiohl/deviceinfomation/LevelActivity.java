/*
 * A spirit level built on the accelerometer. Each reading is turned into two tilt angles. Those
 * angles move the bubble in LevelView and are also shown as text. The listener is registered only
 * while the screen is in the foreground.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

/** A spirit level: the accelerometer's gravity reading gives the tilt about both axes. */
public class LevelActivity extends AppCompatActivity {

    private LevelView levelView;
    private TextView angleText;
    private SensorManager sensorManager;

    private final SensorEventListener gravityListener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            // Lying flat the reading is (0, 0, 9.81), which gives 0° on both axes.
            float x = (float) Math.toDegrees(Math.atan2(event.values[0], event.values[2]));
            // On its side with x at 9.81 and z at 0, x gives atan2(9.81, 0) = 90°.
            float y = (float) Math.toDegrees(Math.atan2(event.values[1], event.values[2]));
            levelView.setAngles(x, y);
            // Formats with the default locale, so the decimal mark follows the device.
            angleText.setText(String.format("X: %.1f°  Y: %.1f°", x, y));
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_level);
        setTitle("水平仪");
        levelView = findViewById(R.id.level);
        angleText = findViewById(R.id.angle);
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SENSOR_DELAY_UI is a rate suited to updating the screen.
        sensorManager.registerListener(gravityListener,
                sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the readings when the screen is not shown.
        sensorManager.unregisterListener(gravityListener);
    }
}

/*
 * Compass screen that turns orientation sensor readings into a dial angle and one of eight
 * direction labels. The orientation listener reads the azimuth, passes it to the compass view and
 * picks a label. A second listener on the game rotation vector turns each reading into three Euler
 * angles in degrees. Both listeners are registered in onResume and removed in onPause, and the
 * rotation listener is also registered in onCreate.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanvifen.hiohl.R;

import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

public class CompassActivity extends AppCompatActivity {


    private CompassView compassView;
    private TextView directionText;

    private SensorManager orientationManager;
    private float currentAzimuth;
    private String directionName = "UNKNOWN";
    /**
     * Eight labels clockwise from north, each covering a 45 degree sector centred on its heading.
     */
    private final String[] directions = new String[]{"北", "东北", "东", "东南", "南", "西南", "西", "西北"};

    private final SensorEventListener orientationListener = new SensorEventListener() {

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {

        }

        @Override
        public void onSensorChanged(SensorEvent event) {

            // Azimuth in degrees from north, from 0 up to below 360.
            float azimuth = event.values[0];

            compassView.setDirectionAngle(azimuth);

            // Adding half a sector centres each sector on its heading: azimuth 350 gives 372.5 mod
            // 360 = 12.5, index 0, the north label; azimuth 100 gives 122.5, index 2.
            float average = (azimuth + 22.5f) % 360;

            // The cast binds before the division, so this is integer division giving an index from
            // 0 to 7.
            directionName = directions[(int) average / 45];
            directionText.setText(directionName);
            currentAzimuth = azimuth;
        }

    };
    private SensorManager gyroscopeManager;
    private SensorEventListener rotationListener;

    private void registerOrientationListener() {
        // The manager is fetched again on every resume, and if the service is null nothing is
        // registered.
        orientationManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        if (orientationManager != null) {
            Sensor sensor = orientationManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
            orientationManager.registerListener(orientationListener, sensor, SensorManager.SENSOR_DELAY_FASTEST);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);

        // 隐藏状态栏和导航栏
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.hideBar(BarHide.FLAG_HIDE_BAR);
        immersionBar.init();


        compassView = findViewById(R.id.compass);
        directionText = findViewById(R.id.direction);

        // Makes the compass view a square whose side is the screen width in pixels.
        compassView.setLayoutParams(new LinearLayout.LayoutParams(getResources().getDisplayMetrics().widthPixels,
                getResources().getDisplayMetrics().widthPixels));

        gyroscopeManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        gyroscopeManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE);
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        rotationListener = new SensorEventListener() {
            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }

            @Override
            public void onSensorChanged(SensorEvent event) {
                // Convert the rotation-vector to a 4x4 matrix.
                //为了将旋转矩阵转换为欧拉角，我们首先需要将其映射到坐标系统中
                float[] rotationMatrix = new float[16];
                //将从event中读取的旋转矢量转换为矩阵的形式，保存到rotationMatrix中。
                SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values);
                // The axis pair X then Z is the remapping for a device held upright, as with a
                // camera view.
                float[] remappedR = new float[16];
                //对rotationMatrix进行坐标映射
                SensorManager.remapCoordinateSystem(rotationMatrix, SensorManager.AXIS_X, SensorManager.AXIS_Z, remappedR);
                //将旋转矩阵转换为欧拉角
                float[] orientations = new float[3];
                SensorManager.getOrientation(remappedR, orientations);
                //转换为角度值
                for (int i = 0; i < 3; i++) {
                    // getOrientation gives radians in the order azimuth, pitch, roll, and each
                    // value is replaced by its value in degrees.
                    orientations[i] = (float) (Math.toDegrees(orientations[i]));
                }
                float alpha = orientations[0];
                float beta = orientations[1];
                float gamma = orientations[2];


            }
        };
        gyroscopeManager.registerListener(rotationListener, gyroscopeManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);

    }

    @Override
    public void onPause() {
        super.onPause();

        // Matches the registrations in onResume, so orientation and rotation updates stop while
        // the activity is not in front.
        orientationManager.unregisterListener(orientationListener);
        gyroscopeManager.unregisterListener(rotationListener);
    }

    @Override
    public void onResume() {
        super.onResume();

        registerOrientationListener();
        gyroscopeManager.registerListener(rotationListener, gyroscopeManager.getDefaultSensor(Sensor.TYPE_GAME_ROTATION_VECTOR), SensorManager.SENSOR_DELAY_NORMAL);
    }

}

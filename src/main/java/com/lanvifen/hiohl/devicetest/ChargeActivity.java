/*
 * Test screen that turns the battery status broadcast into a charger message and lets the user
 * record a result. The receiver is registered in onResume and unregistered in onPause, so the text
 * only updates while the screen is in front. The battery broadcast is sticky, so registering also
 * delivers the latest status at once.
 */
package com.lanvifen.hiohl.devicetest;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.deviceinfomation.DeviceInfoFragment;

/**
 * Shows whether a charger is connected, and records the result of the pass or fail button in
 * DeviceInfoFragment.chargePassed.
 */
public class ChargeActivity extends Activity {
    /**
     * Reads only the status extra; level and plug type are ignored.
     */
    private BroadcastReceiver batteryReceiver = new BroadcastReceiver() {


        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing status extra reads as unknown. Charging and full both show the plugged
            // message, and discharging shows the plug-in prompt. Unknown, not charging and any
            // other value leave the text as it is.
            int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS,
                    BatteryManager.BATTERY_STATUS_UNKNOWN);
            switch (status) {
                case BatteryManager.BATTERY_STATUS_UNKNOWN:
                    break;
                case BatteryManager.BATTERY_STATUS_CHARGING:
                    showChargeStatus(R.string.charger_plugged);
                    break;
                case BatteryManager.BATTERY_STATUS_DISCHARGING:
                    showChargeStatus(R.string.charger_plug_in);
                    break;
                case BatteryManager.BATTERY_STATUS_NOT_CHARGING:
                    break;
                case BatteryManager.BATTERY_STATUS_FULL:
                    showChargeStatus(R.string.charger_plugged);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Takes a string resource id, not a battery status, and looks up the text view on each call,
     * so it works only after setContentView.
     */
    private void showChargeStatus(int status) {
        TextView chargeStatus = findViewById(R.id.charger_text);
        chargeStatus.setText(status);
    }

    /**
     * Any button other than pass or fail still closes the screen but leaves chargePassed unchanged.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_pass:
                DeviceInfoFragment.chargePassed = true;
                break;
            case R.id.btn_fail:
                DeviceInfoFragment.chargePassed = false;
                break;
        }
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The no-title request comes before setContentView because window features are fixed once
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY);
        setContentView(R.layout.charger);
        setTitle("充电检测");

    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterReceiver(batteryReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
        registerReceiver(batteryReceiver, filter);
    }
}

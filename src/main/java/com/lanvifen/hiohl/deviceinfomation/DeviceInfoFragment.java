/*
 * Acts as a menu that opens the test and tool screens. The device test screens are separate
 * activities, and their results are read from two static flags. The flags are read again in
 * onResume, so a result set while another screen was open shows when the user returns.
 */
package com.lanvifen.hiohl.deviceinfomation;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.lanvifen.hiohl.R;
import com.lanvifen.hiohl.activity.ContactsActivity;
import com.lanvifen.hiohl.devicetest.ChargeActivity;
import com.lanvifen.hiohl.devicetest.TouchActivity;

/**
 * The 更多 tab: runs the device tests, opens the compass and the contacts page. Results of the
 * device tests: chargePassed for the charger test (ChargeActivity), touchPassed for the touch test
 * (TouchActivity), shown again each time the page comes back.
 */
public class DeviceInfoFragment extends Fragment implements View.OnClickListener {
    /**
     * Static, so the results are kept only while the process lives, and they start as false.
     */
    public static boolean chargePassed;
    public static boolean touchPassed;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not a BaseFragment, so no lazy loading or view binding.
        return inflater.inflate(R.layout.fragment_device_info, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.findViewById(R.id.charge_test).setOnClickListener(this);
        view.findViewById(R.id.touch_test).setOnClickListener(this);
        view.findViewById(R.id.compass_test).setOnClickListener(this);
        view.findViewById(R.id.send_contacts).setOnClickListener(this);
    }

    @Override
    public void onResume() {
        // Runs on every return from a test screen; requireView is safe here because the view
        // exists after onViewCreated.
        super.onResume();
        ((TextView) requireView().findViewById(R.id.charge_result)).setText(chargePassed ? "通过" : "未通过");
        ((TextView) requireView().findViewById(R.id.touch_result)).setText(touchPassed ? "通过" : "未通过");
    }

    @Override
    public void onClick(View v) {
        Class<?> screen;
        switch (v.getId()) {
            case R.id.charge_test:
                screen = ChargeActivity.class;
                break;
            case R.id.touch_test:
                screen = TouchActivity.class;
                break;
            case R.id.compass_test:
                screen = CompassActivity.class;
                break;
            // Any other clicked id falls here, so only send_contacts should reach this branch.
            default:
                screen = ContactsActivity.class;
                break;
        }
        startActivity(new Intent(getContext(), screen));
    }
}

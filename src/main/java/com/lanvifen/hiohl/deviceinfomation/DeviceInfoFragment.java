package com.lanvifen.hiohl.deviceinfomation;

import androidx.fragment.app.Fragment;

/** Results of the device tests: B the charger test (ChargeActivity), C the touch test (TouchActivity). */
public class DeviceInfoFragment extends Fragment {
    public static boolean B;
    public static boolean C;
}

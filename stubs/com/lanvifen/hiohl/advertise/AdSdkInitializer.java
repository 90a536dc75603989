package com.lanvifen.hiohl.advertise;

import android.content.Context;

/** Stand-in for the ad SDK's start-up: no ads here, so there is nothing to start. */
public final class AdSdkInitializer {
    public static void init(Context context) {
    }
}

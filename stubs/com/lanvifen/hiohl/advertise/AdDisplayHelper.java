package com.lanvifen.hiohl.advertise;

import android.app.Activity;

/** Stand-in for the interstitial ad helper: no ads here, so it shows nothing. */
public final class AdDisplayHelper {
    public static void init(Activity activity) {
    }

    public static void show(Activity activity) {
    }

    public static void showAd(Activity activity) {
    }
}

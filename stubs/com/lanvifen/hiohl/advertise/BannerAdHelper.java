package com.lanvifen.hiohl.advertise;

import android.app.Activity;
import android.view.View;

/** Stand-in for a banner ad helper: no ads here, so the banner place stays empty. */
public final class BannerAdHelper {
    public static void loadBanner(Activity activity, View container) {
    }
}

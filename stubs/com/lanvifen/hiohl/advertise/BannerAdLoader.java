package com.lanvifen.hiohl.advertise;

import android.app.Activity;
import android.widget.FrameLayout;

/** Stand-in for a banner ad loader: no ads here, so the banner place stays empty. */
public final class BannerAdLoader {
    public static void load(Activity activity, FrameLayout container) {
    }
}

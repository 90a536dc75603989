package com.qmuiteam.qmui.arch;

import android.app.Application;

/** Stand-in for the UI library's swipe-back activity manager: no swipe-back here, so init keeps nothing. */
public final class g_2 {
    public static void d(Application application) {
    }
}

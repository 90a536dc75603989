package com.qmuiteam.qmui.arch;

import android.app.Application;

/** Stand-in for QMUI's swipe-back activity manager: no swipe-back here, so init keeps nothing. */
public final class QMUISwipeBackActivityManager {
    /**
     * Keeps nothing, while QMUI's init registers activity lifecycle callbacks.
     */
    public static void init(Application application) {
    }
}

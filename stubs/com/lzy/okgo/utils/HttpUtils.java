package com.lzy.okgo.utils;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for OkGo's thread helper: runs on the main thread. */
public final class HttpUtils {
    public static void runOnUiThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

/*
 * Wraps Toast for short messages.
 */
package com.lanvifen.hiohl.advertise;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public final class ToastUtils {

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(Context context, String text) {
        // Behaves the same as showToast; it just delegates.
        showToast(context, text);
    }
}

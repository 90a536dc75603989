package h.f.a.l;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the HTTP library's thread helper: runs on the main thread. */
public final class b {
    public static void e(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

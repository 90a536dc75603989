package h.h.a.p;

import android.content.Context;

/** Stand-in for a display utility: dp to pixels. */
public final class e_2 {
    public static int a(Context context, int dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

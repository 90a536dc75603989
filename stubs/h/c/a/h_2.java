package h.c.a;

import android.app.Activity;
import android.view.View;

/** Stand-in for a system-bar library: F() applies what E and q set, hiding the status and navigation bars. */
public final class h_2 {
    private final Activity activity;
    private b barMode;
    private boolean fitsSystemWindows;

    private h_2(Activity activity) {
        this.activity = activity;
    }

    public static h_2 k0(Activity activity) {
        return new h_2(activity);
    }

    public h_2 E(b mode) {
        barMode = mode;
        return this;
    }

    /** Whether the content keeps clear of the bars. */
    public h_2 q(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    public void F() {
        View decor = activity.getWindow().getDecorView();
        if (barMode == b.FLAG_HIDE_BAR) {
            decor.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        decor.setFitsSystemWindows(fitsSystemWindows);
    }
}

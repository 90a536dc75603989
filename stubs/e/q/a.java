package e.q;

import android.content.Context;

/** Stand-in for the multidex installer: the host loads every class already, so there is nothing to install. */
public final class a {
    public static void l(Context context) {
    }
}

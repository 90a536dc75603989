package butterknife.b;

import android.view.View;

import butterknife.internal.Utils;

/** Stand-in for the view-binding library's lookups under renamed names: a casts, b finds, c finds as a type. */
public final class c {

    public static <T> T a(View view, int id, String who, Class<T> type) {
        return Utils.castView(view, id, who, type);
    }

    public static View b(View source, int id, String who) {
        return Utils.findRequiredView(source, id, who);
    }

    public static <T> T c(View source, int id, String who, Class<T> type) {
        return Utils.c(source, id, who, type);
    }
}

package h.d.a;

import java.util.List;

/** Stand-in for the permission callback's default denial handling, which does nothing. */
public final class d_2 {
    public static void a(e_2 callback, List<String> permissions, boolean never) {
    }
}

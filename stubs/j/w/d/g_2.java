package j.w.d;

/** Stand-in for the Kotlin default-constructor marker: a type only, never instantiated. */
public final class g_2 {
    private g_2() {
    }
}

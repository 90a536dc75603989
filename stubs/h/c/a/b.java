package h.c.a;

/** Stand-in for the system-bar library's bar modes. */
public enum b {
    FLAG_HIDE_BAR
}

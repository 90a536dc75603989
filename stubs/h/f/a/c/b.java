package h.f.a.c;

/** Stand-in for the HTTP library's cache modes. */
public enum b {
    DEFAULT
}

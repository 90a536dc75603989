package h.f.a.j;

/** Stand-in for the HTTP library's progress record; nothing reports progress here. */
public class c {
}

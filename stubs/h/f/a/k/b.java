package h.f.a.k;

/** Stand-in for the HTTP library's executable request: runs it and reports to the callback. */
public interface b<T> {
    void e(h.f.a.d.a<T> callback);
}

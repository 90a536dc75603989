package h.f.a.d;

/**
 * Stand-in for the HTTP library's callback: d when the request starts, c on success, b on an
 * error, f for a cached response (never: no cache here), a for progress, then onFinish.
 */
public interface a<T> extends h.f.a.e.a<T> {
    void a(h.f.a.j.c progress);

    void b(h.f.a.j.d_2<T> response);

    void c(h.f.a.j.d_2<T> response);

    void d(h.f.a.k.c.d_2<T, ? extends h.f.a.k.c.d_2> request);

    void f(h.f.a.j.d_2<T> response);

    void onFinish();
}

package h.f.a.j;

/** Stand-in for the HTTP library's response: the converted body. */
public class d_2<T> {
    private final T body;

    public d_2(T body) {
        this.body = body;
    }

    public T a() {
        return body;
    }
}

package h.f.a;

import android.app.Application;

import okhttp3.OkHttpClient;

/** Stand-in for an HTTP request library's entry point; its requests run on OkHttp. */
public final class a {
    private static final a INSTANCE = new a();
    public static final OkHttpClient client = new OkHttpClient();

    public static a g() {
        return INSTANCE;
    }

    /** Init with the application: OkHttp needs nothing from it. */
    public a j(Application application) {
        return this;
    }

    /** A GET request for the url. */
    public static <T> h.f.a.k.c.d_2<T, ?> a(String url) {
        return new h.f.a.k.c.d_2<>(url);
    }
}

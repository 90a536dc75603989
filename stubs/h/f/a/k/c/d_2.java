package h.f.a.k.c;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the HTTP library's GET request: performs it through OkHttp, converts the body with the
 * converter it was given (else the callback's own) and reports on the main thread: c on success,
 * b on a failed call or a non-2xx status, then onFinish.
 */
public class d_2<T, R extends d_2> implements h.f.a.k.b<T> {
    private final String url;
    private h.f.a.e.a<T> converter;

    public d_2(String url) {
        this.url = url;
    }

    public R d(h.f.a.e.a<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Cache mode: only DEFAULT (no cache) exists. */
    public R c(h.f.a.c.b cacheMode) {
        return (R) this;
    }

    @Override
    public void e(h.f.a.d.a<T> callback) {
        callback.d(this);
        h.f.a.a.client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                finish(callback, null, false);
            }

            @Override
            public void onResponse(Call call, Response response) {
                T body = null;
                boolean ok = response.isSuccessful();
                try (Response r = response) {
                    if (ok) {
                        body = (converter != null ? converter : callback).e(r);
                    }
                } catch (Exception e) {
                    ok = false;
                }
                finish(callback, body, ok);
            }
        });
    }

    private void finish(h.f.a.d.a<T> callback, T body, boolean ok) {
        h.f.a.l.b.e(() -> {
            if (ok) {
                callback.c(new h.f.a.j.d_2<>(body));
            } else {
                callback.b(new h.f.a.j.d_2<>(null));
            }
            callback.onFinish();
        });
    }
}

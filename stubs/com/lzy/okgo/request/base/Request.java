package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.utils.HttpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in for OkGo's GET request: performs it through OkHttp, converts the body with the
 * converter it was given (else the callback's own) and reports on the main thread: onSuccess on
 * success, onError on a failed call or a non-2xx status, then onFinish.
 */
public class Request<T, R extends Request> {
    private final String url;
    private Converter<T> converter;

    public Request(String url) {
        this.url = url;
    }

    public R converter(Converter<T> converter) {
        this.converter = converter;
        return (R) this;
    }

    /** Cache mode: only DEFAULT (no cache) exists. */
    public R cacheMode(CacheMode cacheMode) {
        // The mode is ignored and nothing is cached, unlike OkGo, whose other modes may answer
        // through onCacheSuccess.
        return (R) this;
    }

    public void execute(Callback<T> callback) {
        callback.onStart(this);
        OkGo.client.newCall(new okhttp3.Request.Builder().url(url).build()).enqueue(new okhttp3.Callback() {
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
                        body = (converter != null ? converter : callback).convertResponse(r);
                    }
                } catch (Exception e) {
                    ok = false;
                }
                finish(callback, body, ok);
            }
        });
    }

    private void finish(Callback<T> callback, T body, boolean ok) {
        HttpUtils.runOnUiThread(() -> {
            if (ok) {
                callback.onSuccess(new com.lzy.okgo.model.Response<>(body));
            } else {
                callback.onError(new com.lzy.okgo.model.Response<>(null));
            }
            callback.onFinish();
        });
    }
}

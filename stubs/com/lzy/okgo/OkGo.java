package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.base.Request;

import okhttp3.OkHttpClient;

/** Stand-in for the OkGo HTTP request library's entry point; its requests run on OkHttp. */
public final class OkGo {
    private static final OkGo INSTANCE = new OkGo();
    public static final OkHttpClient client = new OkHttpClient();

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /** Init with the application: OkHttp needs nothing from it. */
    public OkGo init(Application application) {
        // Unlike OkGo, the application is not kept, so requests work without init.
        return this;
    }

    /** A GET request for the url. */
    public static <T> Request<T, ?> get(String url) {
        return new Request<>(url);
    }
}

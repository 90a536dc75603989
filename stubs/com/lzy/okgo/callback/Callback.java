package com.lzy.okgo.callback;

import com.lzy.okgo.convert.Converter;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Stand-in for OkGo's callback: onStart when the request starts, onSuccess on success, onError on
 * an error, onCacheSuccess for a cached response (never: no cache here), uploadProgress for
 * progress, then onFinish.
 */
public interface Callback<T> extends Converter<T> {
    void uploadProgress(Progress progress);

    void onError(Response<T> response);

    void onSuccess(Response<T> response);

    void onStart(Request<T, ? extends Request> request);

    void onCacheSuccess(Response<T> response);

    void onFinish();
}

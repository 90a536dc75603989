package com.lzy.okgo.convert;

import okhttp3.Response;

/** Stand-in for OkGo's converter: the response to a value. */
public interface Converter<T> {
    T convertResponse(Response response) throws Exception;
}

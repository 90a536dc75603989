package com.lzy.okgo.model;

/** Stand-in for OkGo's response: the converted body. */
public class Response<T> {
    /**
     * OkGo's also keeps status and exception.
     */
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}

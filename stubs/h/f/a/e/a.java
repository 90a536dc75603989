package h.f.a.e;

import okhttp3.Response;

/** Stand-in for the HTTP library's converter: the response to a value. */
public interface a<T> {
    T e(Response response) throws Exception;
}

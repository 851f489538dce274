// Stand-in for OkGo 3.x (com.lzy.okgo.model.Response): the result handed to onSuccess/onError.
package com.lzy.okgo.model;

/**
 * Keeps only a body or an exception; OkGo's Response also holds the status code, headers and raw
 * call.
 */
public class Response<T> {
    private T body;
    private Throwable exception;

    public static <T> Response<T> success(T body) {
        Response<T> response = new Response<T>();
        response.body = body;
        return response;
    }

    public static <T> Response<T> error(Throwable exception) {
        Response<T> response = new Response<T>();
        response.exception = exception;
        return response;
    }

    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}

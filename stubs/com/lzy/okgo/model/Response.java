// Working replacement for OkGo's response (com.lzy.okgo): the converted body, null on error.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;

    public Response(T body) {
        this.body = body;
    }

    public T body() {
        return body;
    }
}

// Stand-in for OkGo's Response (not on Maven Central): only the members this app calls.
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

// Working replacement for OkGo (com.lzy.okgo), which no registry serves: GET requests handed to OkHttp,
// written from the app's calls.
package com.lzy.okgo;

import com.lzy.okgo.request.GetRequest;

public class OkGo {

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }
}

// Working replacement for OkGo's GET request (com.lzy.okgo): enqueued on the given OkHttp client,
// retried retryCount times, the result posted to the main thread (HTTP 2xx: success, else error).
package com.lzy.okgo.request;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class GetRequest<T> {
    private final String url;
    private OkHttpClient client;
    private int retryCount;

    public GetRequest(String url) {
        this.url = url;
    }

    // NO_CACHE is the only mode: nothing is cached
    public GetRequest<T> cacheMode(CacheMode cacheMode) {
        return this;
    }

    public GetRequest<T> retryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public GetRequest<T> client(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public void execute(AbsCallback<T> callback) {
        call(callback, retryCount);
    }

    private void call(AbsCallback<T> callback, int retriesLeft) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(callback, retriesLeft);
            }

            @Override
            public void onResponse(Call call, okhttp3.Response response) {
                try (response) {
                    if (response.isSuccessful()) {
                        T body = callback.convertResponse(response);
                        post(() -> callback.onSuccess(new Response<>(body)));
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                fail(callback, retriesLeft);
            }
        });
    }

    private void fail(AbsCallback<T> callback, int retriesLeft) {
        if (retriesLeft > 0) {
            call(callback, retriesLeft - 1);
        } else {
            post(() -> callback.onError(new Response<>(null)));
        }
    }

    private static void post(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}

// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: the answer of a CommonRequest call, delivered on the main thread.
package com.ximalaya.ting.android.opensdk.datatrasfer;

public interface IDataCallBack<T> {
    void onSuccess(T object);

    void onError(int code, String message);
}

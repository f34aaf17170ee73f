// Plain stand-in for the splash-ad library (com.vallelia.news.splashlibrary), which no registry
// serves and whose ad services can't be had: there is never an ad to show, and show() says so
// through the callback's onFailed().
package com.vallelia.news.splashlibrary.view;

import android.view.ViewGroup;

import com.vallelia.news.splashlibrary.callback.SplashCallBack;

public class SplashView {
    private final ViewGroup viewGroup;
    private final SplashCallBack callBack;

    SplashView(ViewGroup viewGroup, SplashCallBack callBack) {
        this.viewGroup = viewGroup;
        this.callBack = callBack;
    }

    public void show() {
        if (callBack != null) callBack.onFailed();
    }
}

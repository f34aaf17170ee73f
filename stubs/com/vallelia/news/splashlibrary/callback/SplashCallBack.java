// Plain stand-in for the splash-ad library (com.vallelia.news.splashlibrary), which no registry
// serves and whose ad services can't be had: the callback a splash reports to.
package com.vallelia.news.splashlibrary.callback;

public interface SplashCallBack {
    void onSuccess();

    void onFailed();

    void onSkip();

    void onClick();
}

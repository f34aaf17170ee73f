// Plain stand-in for the X5 web engine's WebChromeClient (com.tencent.smtt.sdk): an Android
// WebChromeClient that hands the page's progress on to the X5-typed member the app overrides.
package com.tencent.smtt.sdk;

public class WebChromeClient extends android.webkit.WebChromeClient {

    @Override
    public void onProgressChanged(android.webkit.WebView view, int newProgress) {
        onProgressChanged((WebView) view, newProgress);
    }

    public void onProgressChanged(WebView view, int newProgress) {
    }
}

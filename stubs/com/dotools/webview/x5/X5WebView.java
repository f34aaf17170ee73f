// Plain stand-in for the maker's X5 web view (com.dotools.webview.x5), which no registry serves:
// the X5 WebView stand-in (Android's WebView) as a layout view.
package com.dotools.webview.x5;

import android.content.Context;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebView;

public class X5WebView extends WebView {

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

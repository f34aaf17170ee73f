// Plain stand-in for the X5 web engine's WebView (com.tencent.smtt.sdk), which no registry serves:
// Android's own WebView.
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {

    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

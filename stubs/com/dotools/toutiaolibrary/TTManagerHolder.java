// Plain stand-in for the maker's wrapper of the Toutiao ad SDK, which no registry serves (ad services
// are not rebuilt): it only logs that it was set up.
package com.dotools.toutiaolibrary;

import android.content.Context;
import android.util.Log;

public class TTManagerHolder {
    public static void doInit(Context context, String appId, boolean debug) {
        Log.d("TTManagerHolder", "doInit " + appId);
    }
}

// Plain stand-in for the GDT ad SDK's manager, which no registry serves (ad services are not
// rebuilt): it only logs that it was set up.
package com.qq.e.comm.managers;

import android.content.Context;
import android.util.Log;

public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        Log.d("GDTADManager", "initWith " + appId);
        return true;
    }
}

// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: the device identifiers handed to CommonRequest.init; apps override what they can supply.
package com.ximalaya.ting.android.opensdk.datatrasfer;

import android.content.Context;

public class DeviceInfoProviderDefault {
    protected final Context context;

    public DeviceInfoProviderDefault(Context context) {
        this.context = context;
    }

    /** The advertising id; none by default. */
    public String oaid() {
        return null;
    }
}

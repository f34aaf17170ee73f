// Stand-in for the maker's utility library (com.dotools.utils), which no registry serves: working
// package look-ups over the package manager.
package com.dotools.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;

public class PackageUtils {
    /** The running app's package: its default process name. */
    public static String getPackageName() {
        return Application.getProcessName();
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}

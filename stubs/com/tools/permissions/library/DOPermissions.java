// Working replacement for the maker's permission library (com.tools.permissions.library), which no
// registry serves: checks and requests runtime permissions through Android's own calls and reports
// the outcome to the host's DOPermissionsCallbacks.
package com.tools.permissions.library;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DOPermissions {

    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    private static final DOPermissions INSTANCE = new DOPermissions();

    public static DOPermissions getInstance() {
        return INSTANCE;
    }

    /** True when every one of perms is granted. */
    public boolean hasPermission(Context context, String... perms) {
        return missing(context, perms).length == 0;
    }

    /**
     * Asks Android for those of perms not yet granted; when all are granted the host hears
     * onPermissionsGranted at once. The rationale is not shown: Android's own prompt asks.
     */
    public void getPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        String[] missing = missing(activity, perms);
        if (missing.length == 0) {
            report(activity, requestCode, Arrays.asList(perms), new ArrayList<String>());
        } else {
            ActivityCompat.requestPermissions(activity, missing, requestCode);
        }
    }

    public void getPermissions(Fragment fragment, String rationale, int requestCode, String... perms) {
        String[] missing = missing(fragment.requireContext(), perms);
        if (missing.length == 0) {
            report(fragment, requestCode, Arrays.asList(perms), new ArrayList<String>());
        } else {
            fragment.requestPermissions(missing, requestCode);
        }
    }

    /** Called from the host's onRequestPermissionsResult. */
    public void setRequestPermission(Object host, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        report(host, requestCode, granted, denied);
    }

    private void report(Object host, int requestCode, List<String> granted, List<String> denied) {
        if (!(host instanceof DOPermissionsCallbacks)) {
            return;
        }
        if (denied.isEmpty()) {
            ((DOPermissionsCallbacks) host).onPermissionsGranted(requestCode, granted);
        } else {
            ((DOPermissionsCallbacks) host).onPermissionsDenied(requestCode, denied);
        }
    }

    private String[] missing(Context context, String... perms) {
        List<String> missing = new ArrayList<>();
        for (String perm : perms) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                missing.add(perm);
            }
        }
        return missing.toArray(new String[0]);
    }
}

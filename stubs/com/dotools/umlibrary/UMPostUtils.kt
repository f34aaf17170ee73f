// Plain stand-in for the maker's analytics library (com.dotools.umlibrary), which no registry serves:
// it only logs the events the app reports, so the app's code runs without the analytics service.
package com.dotools.umlibrary

import android.content.Context
import android.util.Log

object UMPostUtils {
    private const val TAG = "UMPostUtils"
    private var debugLog = false

    fun init(context: Context) {
        Log.d(TAG, "init")
    }

    fun setDebugLog(debug: Boolean) {
        debugLog = debug
    }

    fun submitPolicyGrant(context: Context, granted: Boolean) {
        Log.d(TAG, "policy grant: $granted")
    }

    fun onEvent(context: Context?, event: String) {
        if (debugLog) Log.d(TAG, event)
    }

    fun onEventMap(context: Context?, event: String, map: Map<String, String>) {
        if (debugLog) Log.d(TAG, "$event $map")
    }

    fun onActivityResume(context: Context) {}

    fun onActivityPause(context: Context) {}

    fun onPageStart(page: String) {}

    fun onPageEnd(page: String) {}
}

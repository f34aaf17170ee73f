// Plain stand-in for the maker's remote-switch library (com.dtbus.ggs), which no registry serves and
// whose server can't be had: no switch is ever on. ChartsActivity only needs it to compile.
package com.dtbus.ggs

import android.content.Context

class KGSManager(context: Context, packageName: String, channel: String, versionCode: Int) {

    interface Listener {
        fun onResult()
        fun onFailure()
        fun onSucess()
    }

    fun initSwitchState(listener: Listener) {
        listener.onFailure()
    }

    companion object {
        val FBYS = "FBYS"

        fun getKGStatus(key: String, context: Context): Boolean = false
    }
}

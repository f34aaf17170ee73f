/*
 * Stores three integers in the private "dotools_config" SharedPreferences file: the LunBo index, a
 * version flag and a delayed time. Each setter opens the file, puts one int and passes the editor
 * to SharedPreferencesCompat.apply. Each getter reads the int back, with a default for a key that
 * was never written.
 */
package com.vallelia.news.splashlibrary.util

import android.content.Context
import android.content.SharedPreferences

object SPGlobalConfigMgr {
   private  val PREFS_FILE = "dotools_config"
    private val LUN_BO_INDEX = "splashlunboIndex"
    private val VERSION_FLAG = "sp_version_flag"
    private val DELAYED_TIME = "delayed_time"

    fun setLunBoIndex(cxt: Context, index: Int) {
        val prefs: SharedPreferences =
            cxt.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        SharedPreferencesCompat.apply(prefs.edit().putInt(LUN_BO_INDEX, index))
    }

    fun getLunBoIndex(cxt: Context): Int {
        val prefs: SharedPreferences = cxt.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        // Returns 0 until an index has been stored.
        return prefs.getInt(LUN_BO_INDEX, 0)
    }

    fun setVersionFlag(context: Context, time: Int) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        SharedPreferencesCompat.apply(prefs.edit().putInt(VERSION_FLAG, time))
    }

    fun getVersionFlag(context: Context): Int {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        // Returns -1 when nothing is stored, so a caller can tell an unset flag from any stored
        // value other than -1.
        return prefs.getInt(VERSION_FLAG, -1)
    }


    fun setDelayedTime(context: Context, time: Int) {
        val prefs: SharedPreferences =
            context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE)
        SharedPreferencesCompat.apply(prefs.edit().putInt(DELAYED_TIME, time))
    }

    fun getDelayedTime(context: Context): Int {
        val prefs: SharedPreferences = context.getSharedPreferences(PREFS_FILE,
            Context.MODE_PRIVATE)
        // Also returns -1 when unset.
        return prefs.getInt(DELAYED_TIME, -1)
    }
}

package com.vallelia.news.splashlibrary.util

import android.content.SharedPreferences

/**
 * Writes an edit in the background with apply(), so callers never wait for the disk.
 */
object SharedPreferencesCompat {
    fun apply(editor: SharedPreferences.Editor) {
        editor.apply()
    }
}

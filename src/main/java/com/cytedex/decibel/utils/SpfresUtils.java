/*
 * Persists a few ints and flags in SharedPreferences, each in its own private preferences file
 * whose name equals its key, so no getter/setter pair touches another's data. Setters use commit,
 * which writes synchronously before returning. Getters fall back to fixed defaults when nothing
 * has been saved: 0 for most ints, 1 for DeleteID, 160 for getJB and false for both flags.
 */
package com.cytedex.decibel.utils;

import android.content.Context;
import android.content.SharedPreferences;

public class SpfresUtils {
    public static int getDeleteNumber(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DeleteNumber", Context.MODE_PRIVATE);
        return preferences.getInt("DeleteNumber", 0);
    }
    public static void saveDeleteNumber(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences("DeleteNumber", Context.MODE_PRIVATE);
        // commit finishes the disk write on the calling thread before returning, so the saved
        // value is on disk once this method returns.
        preferences.edit().putInt("DeleteNumber", data).commit();
    }
    public static int getSaveTimeID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("SaveTimeID", Context.MODE_PRIVATE);
        return preferences.getInt("SaveTimeID", 0);
    }
    public static void saveSaveTimeID(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences("SaveTimeID", Context.MODE_PRIVATE);
        preferences.edit().putInt("SaveTimeID", data).commit();
    }

    public static int getDeleteID(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("DeleteID", Context.MODE_PRIVATE);
        // Unlike the other ints, the default here is 1, so a fresh install reports 1 before
        // anything is saved.
        return preferences.getInt("DeleteID", 1);
    }
    public static void saveDeleteID(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences("DeleteID", Context.MODE_PRIVATE);
        preferences.edit().putInt("DeleteID", data).commit();
    }
    /**
     * Reads the isfirst_start file, which is separate from the is_db_first flag behind isFirst and
     * setFirst, so saving one never changes the other.
     */
    public static boolean getFirst(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("isfirst_start", Context.MODE_PRIVATE);
        return preferences.getBoolean("isfirst_start", false);
    }
    public static void saveFirst(Context context, boolean data) {
        SharedPreferences preferences = context.getSharedPreferences("isfirst_start", Context.MODE_PRIVATE);
        preferences.edit().putBoolean("isfirst_start", data).commit();
    }

    public static int getJZ(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getJZ", Context.MODE_PRIVATE);
        return preferences.getInt("getJZ", 0);
    }
    public static void saveJZ(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences("getJZ", Context.MODE_PRIVATE);
        preferences.edit().putInt("getJZ", data).commit();
    }
    public static int getJB(Context context) {
        SharedPreferences preferences = context.getSharedPreferences("getJB", Context.MODE_PRIVATE);
        // Defaults to 160 rather than 0 when no value has been stored.
        return preferences.getInt("getJB", 160);
    }
    public static void saveJB(Context context, int data) {
        SharedPreferences preferences = context.getSharedPreferences("getJB", Context.MODE_PRIVATE);
        preferences.edit().putInt("getJB", data).commit();
    }

    /**
     * Returns false until setFirst stores true, so on a fresh install this reports false.
     */
    public static boolean isFirst(Context context){
        return context.getSharedPreferences("is_db_first",Context.MODE_PRIVATE).getBoolean("is_db_first",false);
    }

    public static void setFirst(Context context,boolean isFirst){
        context.getSharedPreferences("is_db_first",Context.MODE_PRIVATE).edit().putBoolean("is_db_first",isFirst).commit();
    }
}

package com.cytedex.decibel.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the rating prompt, kept in the "GlobalConfig" preferences file.
 */
public class GlobalConfig {
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences sp(Context context) {
        return context.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE);
    }

    /**
     * False until the first launch has been marked.
     */
    public static boolean getIsFirstPraise(Context context) {
        return sp(context).getBoolean("isFirstPraise", false);
    }

    public static void setIsFirstPraise(Context context, boolean data) {
        sp(context).edit().putBoolean("isFirstPraise", data).commit();
    }

    /**
     * True while the user still wants to be asked.
     */
    public static boolean getIsPraise(Context context) {
        return sp(context).getBoolean("isPraise", true);
    }

    public static void setIsPraise(Context context, boolean data) {
        sp(context).edit().putBoolean("isPraise", data).commit();
    }

    public static void setLongMillisPraise(Context context, long millis) {
        sp(context).edit().putLong("longMillisPraise", millis).commit();
    }

    /**
     * True when more than a day has passed since the time stored by setLongMillisPraise (or none
     * was stored).
     */
    public static boolean isOverDay(Context context) {
        return System.currentTimeMillis() - sp(context).getLong("longMillisPraise", 0) > DAY;
    }
}

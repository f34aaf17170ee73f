package com.cytedex.decibel.utils;

import android.content.Context;

import com.cytedex.decibel.R;
import com.cytedex.decibel.constant.Constant;

/**
 * Noise-level descriptions, one per 10 dB step (Constant.DBZERO for 0-10 dB up to
 * Constant.DBTWELVE for 120 dB and more).
 */
public class DBHelper {
    private static final int[] LEVELS = {R.string.db_level_0, R.string.db_level_1,
            R.string.db_level_2, R.string.db_level_3, R.string.db_level_4, R.string.db_level_5,
            R.string.db_level_6, R.string.db_level_7, R.string.db_level_8, R.string.db_level_9,
            R.string.db_level_10, R.string.db_level_11, R.string.db_level_12};

    public static String getBDTxt(Context context, float db) {
        int step = Math.max(Constant.DBZERO, Math.min(Constant.DBTWELVE, (int) (db / 10)));
        return context.getString(LEVELS[step]);
    }
}

/*
 * Triggers vibrations through the system Vibrator and keeps the last one obtained in a static
 * field, so stop cancels whichever vibration vSimple or vComplicated last started and does nothing
 * if neither has run.
 */
package com.cytedex.decibel.utils;

import android.content.Context;
import android.os.Vibrator;

/**
 * 震动
 */
public class VibrateHelp {

    private static Vibrator vibrator;

    /**
     * 简单震动
     * @param milliseconds 时长
     */
    public static void vSimple(Context context, int milliseconds){
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(milliseconds);
    }

    /**
     * 复杂震动模式
     * @param pattern 震动时长(奇数)和暂停时长(偶数)
     */
    public static void vComplicated(Context context, long[] pattern, int repeat){
        vibrator = (Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        // Android reads pattern[0] as the delay before the first vibration; repeat is the index to
        // loop back to, or -1 to play once.
        vibrator.vibrate(pattern,repeat);
    }

    /**
     * 取消
     */
    public static void stop(){
        if(vibrator != null){
            vibrator.cancel();
        }
    }
}

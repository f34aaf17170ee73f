package com.cytedex.decibel.sleep;

import java.util.Locale;

public class ToolUtil {
    /** Milliseconds as mm:ss; minutes go past 59 rather than adding hours. */
    public static String formatTime(long ms) {
        return String.format(Locale.ROOT, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}

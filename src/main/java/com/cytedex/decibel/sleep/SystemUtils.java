package com.cytedex.decibel.sleep;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class SystemUtils {
    /**
     * Formats a duration (not a date) with a date pattern, e.g. "mm:ss" of 65000 gives 01:05; "mm"
     * takes the whole minutes, so 90 minutes gives 90:00.
     */
    public static String formatTime(String pattern, long millis) {
        String minutes = String.format(Locale.ROOT, "'%02d'", millis / 60000);
        SimpleDateFormat format = new SimpleDateFormat(pattern.replace("mm", minutes), Locale.ROOT);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(new Date(millis));
    }
}

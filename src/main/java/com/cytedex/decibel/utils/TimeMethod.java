package com.cytedex.decibel.utils;

/**
 * A length of time split into hours, minutes and seconds.
 */
public class TimeMethod {
    public int mSpanHour;
    public int mSpanMinute;
    public int mSpanSecond;

    /**
     * For example 3725 seconds gives 1 h 2 min 5 s.
     */
    public static TimeMethod timeSpanSecond(long seconds) {
        TimeMethod span = new TimeMethod();
        span.mSpanHour = (int) (seconds / 3600);
        span.mSpanMinute = (int) (seconds / 60 % 60);
        span.mSpanSecond = (int) (seconds % 60);
        return span;
    }
}

package com.cytedex.decibel.sleep;

import android.content.Context;
import android.os.Handler;
import android.os.SystemClock;

import com.cytedex.decibel.DecibelApp;

/**
 * The sleep timer: counts down, telling its listener the remaining time every second, and pauses
 * the player when the time is up.
 */
public class QuitTimer {
    private static QuitTimer instance;
    private Handler handler;
    private OnTimerListener listener;
    private long endTime;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            if (remain > 0) {
                // set before the listener runs, so its work does not delay the next tick
                handler.postDelayed(this, Math.min(1000, remain));
                if (listener != null) listener.onTimer(remain);
            } else {
                endTime = 0;
                DecibelApp.mPlayerManager.pause();
                if (listener != null) listener.onFinish();
            }
        }
    };

    public interface OnTimerListener {
        void onTimer(long remain);

        void onFinish();
    }

    public static QuitTimer get() {
        if (instance == null) {
            instance = new QuitTimer();
        }
        return instance;
    }

    /** Binds the timer to the app's main thread; a countdown still running is dropped. */
    public void init(Context context) {
        if (handler != null) handler.removeCallbacks(tick);
        handler = new Handler(context.getMainLooper());
        endTime = 0;
    }

    public void setOnTimerListener(OnTimerListener listener) {
        this.listener = listener;
    }

    /** Counts down from millis; 0 cancels the countdown and reports 0 remaining. */
    public void start(long millis) {
        handler.removeCallbacks(tick);
        if (millis > 0) {
            endTime = SystemClock.elapsedRealtime() + millis;
            tick.run();
        } else {
            endTime = 0;
            if (listener != null) listener.onTimer(0);
        }
    }
}

package com.cytedex.decibel.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.cytedex.decibel.R;

import java.io.IOException;

/**
 * Plays a saved session's WAV file with MediaPlayer; the seek bar and the time text follow the
 * playback and the image goes back to the play icon when it ends. Recording itself is done by
 * MyAudioRecord, so this manager only reports the end of a session to its listener.
 */
public class VoiceManager {
    private static final int PROGRESS_MS = 100;
    private VoiceCallBack voiceCallBack;
    private MediaPlayer mediaPlayer;
    private SeekBar mSBPlayProgress;
    private ImageView imageView;
    private TextView mTVPlaCurrent;
    private String totalTime;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            int position = mediaPlayer.getCurrentPosition();
            mSBPlayProgress.setProgress(position);
            mTVPlaCurrent.setText(format(position));
            handler.postDelayed(this, PROGRESS_MS);
        }
    };

    /**
     * dir is the recordings folder of the callers; playback takes full paths, so neither is kept.
     */
    public VoiceManager(Context context, String dir) {
    }

    public void setVoiceListener(VoiceCallBack voiceCallBack) {
        this.voiceCallBack = voiceCallBack;
    }

    /**
     * Ends whatever this manager has going and tells the listener the session is over.
     */
    public void clickRecordFinish() {
        stop();
        if (voiceCallBack != null) {
            voiceCallBack.recFinish();
        }
    }

    public void setmSBPlayProgress(SeekBar mSBPlayProgress) {
        this.mSBPlayProgress = mSBPlayProgress;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void setmTVPlaCurrent(TextView mTVPlaCurrent) {
        this.mTVPlaCurrent = mTVPlaCurrent;
    }

    /**
     * Shown in the time text whenever nothing is playing.
     */
    public void setTotalTime(String totalTime) {
        this.totalTime = totalTime;
    }

    /**
     * Plays path from the start (stopping any earlier playback) when isPlay is true, else stops.
     */
    public void sessionPlay(boolean isPlay, String path) {
        stop();
        if (!isPlay) {
            return;
        }
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepare();
        } catch (IOException e) {
            Log.e("VoiceManager", "cannot play " + path, e);
            stop();
            return;
        }
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stop();
            }
        });
        mSBPlayProgress.setMax(mediaPlayer.getDuration());
        mediaPlayer.start();
        handler.post(progress);
    }

    /**
     * Stops and releases the player; the seek bar goes back to 0, the time text to the total time
     * and the image to the play icon.
     */
    public void stop() {
        handler.removeCallbacks(progress);
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.release();
        mediaPlayer = null;
        mSBPlayProgress.setProgress(0);
        mTVPlaCurrent.setText(totalTime);
        imageView.setBackgroundResource(R.drawable.paly);
    }

    private static String format(int ms) {
        int s = ms / 1000;
        return String.format("%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }
}

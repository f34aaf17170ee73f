// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: the player, over Android's MediaPlayer. It holds a play list of tracks,
// plays their download URLs one after another (again from the first in list-loop mode), shows the
// notification given to init while playing and reports to its status listeners on the main thread.
package com.ximalaya.ting.android.opensdk.player;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.track.Track;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;
import com.ximalaya.ting.android.opensdk.player.service.IXmPlayerStatusListener;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayListControl;
import com.ximalaya.ting.android.opensdk.player.service.XmPlayerException;

import java.util.ArrayList;
import java.util.List;

public class XmPlayerManager {
    private static final int PROGRESS_INTERVAL = 1000;
    private static XmPlayerManager instance;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<IConnectListener> connectListeners = new ArrayList<>();
    private final List<IXmPlayerStatusListener> statusListeners = new ArrayList<>();
    private final List<Track> playList = new ArrayList<>();
    private XmPlayListControl.PlayMode playMode = XmPlayListControl.PlayMode.PLAY_MODEL_LIST;
    private boolean connected;
    private int notificationId;
    private Notification notification;
    private MediaPlayer player;
    private int index = -1;
    private boolean preparing;
    private boolean prepared;
    private boolean playing;
    private boolean playWhenPrepared;
    private final Runnable progress = new Runnable() {
        @Override
        public void run() {
            // the next tick is set before the listeners run, so their work does not delay it
            handler.postDelayed(this, PROGRESS_INTERVAL);
            for (IXmPlayerStatusListener l : listeners()) {
                l.onPlayProgress(player.getCurrentPosition(), player.getDuration());
            }
        }
    };

    public interface IConnectListener {
        void onConnected();
    }

    private XmPlayerManager(Context context) {
        this.context = context;
    }

    /** One player per application; a new application (context) gets a new one. */
    public static XmPlayerManager getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.context != app) {
            if (instance != null) {
                instance.release();
            }
            instance = new XmPlayerManager(app);
        }
        return instance;
    }

    /** Readies the player; connect listeners are called once that is done. */
    public void init(int notificationId, Notification notification) {
        this.notificationId = notificationId;
        this.notification = notification;
        handler.post(() -> {
            connected = true;
            for (IConnectListener l : new ArrayList<>(connectListeners)) {
                l.onConnected();
            }
        });
    }

    public void addOnConnectedListerner(IConnectListener listener) {
        connectListeners.add(listener);
        if (connected) {
            handler.post(listener::onConnected);
        }
    }

    public void removeOnConnectedListerner(IConnectListener listener) {
        connectListeners.remove(listener);
    }

    public void setPlayMode(XmPlayListControl.PlayMode mode) {
        playMode = mode;
    }

    public void addPlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.add(listener);
    }

    public void removePlayerStatusListener(IXmPlayerStatusListener listener) {
        statusListeners.remove(listener);
    }

    public void playList(TrackList trackList, int startIndex) {
        playList(trackList.getTracks(), startIndex);
    }

    /** Makes the tracks the play list and starts the one at startIndex. */
    public void playList(List<Track> tracks, int startIndex) {
        playList.clear();
        playList.addAll(tracks);
        playIndex(startIndex);
    }

    public void play() {
        if (prepared) {
            start();
        } else if (preparing) {
            playWhenPrepared = true;
        } else if (index >= 0) {
            playIndex(index);
        }
    }

    public void pause() {
        playWhenPrepared = false;
        if (playing) {
            player.pause();
            playing = false;
            handler.removeCallbacks(progress);
            for (IXmPlayerStatusListener l : listeners()) {
                l.onPlayPause();
            }
        }
    }

    public void playPre() {
        if (hasPreSound()) {
            playIndex(index - 1);
        }
    }

    public void playNext() {
        if (hasNextSound()) {
            playIndex(index + 1);
        }
    }

    public boolean hasPreSound() {
        return index > 0;
    }

    public boolean hasNextSound() {
        return index >= 0 && index < playList.size() - 1;
    }

    public boolean isPlaying() {
        return playing;
    }

    public PlayableModel getCurrSound() {
        return index >= 0 && index < playList.size() ? playList.get(index) : null;
    }

    /** Moves playback to the given fraction (0..1) of the current sound, once it is prepared. */
    public void seekToByPercent(float percent) {
        if (prepared) {
            player.seekTo((int) (player.getDuration() * percent));
        }
    }

    private void playIndex(int i) {
        PlayableModel last = getCurrSound();
        index = i;
        if (player == null) {
            player = new MediaPlayer();
            player.setOnPreparedListener(mp -> onPrepared());
            player.setOnCompletionListener(mp -> onCompletion());
            player.setOnBufferingUpdateListener((mp, percent) -> {
                for (IXmPlayerStatusListener l : listeners()) {
                    l.onBufferProgress(percent);
                }
            });
            player.setOnInfoListener((mp, what, extra) -> {
                for (IXmPlayerStatusListener l : listeners()) {
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) l.onBufferingStart();
                    if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) l.onBufferingStop();
                }
                return false;
            });
            player.setOnErrorListener((mp, what, extra) -> {
                fail("media error " + what + ", extra " + extra);
                return true;
            });
        }
        player.reset();
        handler.removeCallbacks(progress);
        prepared = false;
        playing = false;
        playWhenPrepared = true;
        for (IXmPlayerStatusListener l : listeners()) {
            l.onSoundSwitch(last, getCurrSound());
        }
        try {
            player.setDataSource(playList.get(index).getDownloadUrl());
            player.prepareAsync();
            preparing = true;
            for (IXmPlayerStatusListener l : listeners()) {
                l.onBufferingStart();
            }
        } catch (Exception e) {
            fail("cannot open " + playList.get(index).getDownloadUrl() + ": " + e.getMessage());
        }
    }

    private void onPrepared() {
        preparing = false;
        prepared = true;
        for (IXmPlayerStatusListener l : listeners()) {
            l.onBufferingStop();
            l.onSoundPrepared();
        }
        if (playWhenPrepared) {
            start();
        }
    }

    private void start() {
        if (playing) return;
        player.start();
        playing = true;
        if (notification != null) {
            notificationManager().notify(notificationId, notification);
        }
        handler.removeCallbacks(progress);
        handler.post(progress);
        for (IXmPlayerStatusListener l : listeners()) {
            l.onPlayStart();
        }
    }

    /** The end of a sound: the next one follows; after the last, the first in list-loop mode. */
    private void onCompletion() {
        playing = false;
        handler.removeCallbacks(progress);
        for (IXmPlayerStatusListener l : listeners()) {
            l.onSoundPlayComplete();
        }
        if (hasNextSound()) {
            playIndex(index + 1);
        } else if (playMode == XmPlayListControl.PlayMode.PLAY_MODEL_LIST_LOOP) {
            playIndex(0);
        } else {
            player.stop();
            prepared = false;
            notificationManager().cancel(notificationId);
            for (IXmPlayerStatusListener l : listeners()) {
                l.onPlayStop();
            }
        }
    }

    private void fail(String message) {
        preparing = false;
        prepared = false;
        playing = false;
        handler.removeCallbacks(progress);
        XmPlayerException e = new XmPlayerException(message);
        for (IXmPlayerStatusListener l : listeners()) {
            l.onError(e);
        }
    }

    private void release() {
        handler.removeCallbacksAndMessages(null);
        if (player != null) {
            player.release();
        }
        notificationManager().cancel(notificationId);
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** A copy, so a listener may add listeners while being told. */
    private List<IXmPlayerStatusListener> listeners() {
        return new ArrayList<>(statusListeners);
    }
}

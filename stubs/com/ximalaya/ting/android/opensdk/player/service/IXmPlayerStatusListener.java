// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: what XmPlayerManager reports to its status listeners, on the main thread.
package com.ximalaya.ting.android.opensdk.player.service;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public interface IXmPlayerStatusListener {
    void onPlayStart();

    void onPlayPause();

    void onPlayStop();

    void onSoundPlayComplete();

    void onSoundPrepared();

    void onSoundSwitch(PlayableModel lastModel, PlayableModel curModel);

    void onBufferingStart();

    void onBufferingStop();

    void onBufferProgress(int percent);

    /** Position and duration in milliseconds, about once a second while playing. */
    void onPlayProgress(int currPos, int duration);

    boolean onError(XmPlayerException exception);
}

// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: the play list's modes.
package com.ximalaya.ting.android.opensdk.player.service;

public class XmPlayListControl {
    public enum PlayMode {
        /** Stops after the last sound. */
        PLAY_MODEL_LIST,
        /** Starts the list again after the last sound. */
        PLAY_MODEL_LIST_LOOP
    }
}

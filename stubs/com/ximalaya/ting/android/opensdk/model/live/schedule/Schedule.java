// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: a live radio schedule entry, a sound the player may hold.
package com.ximalaya.ting.android.opensdk.model.live.schedule;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;
import com.ximalaya.ting.android.opensdk.model.live.program.Program;

public class Schedule extends PlayableModel {
    private Program relatedProgram;

    public Schedule(Program relatedProgram) {
        this.relatedProgram = relatedProgram;
    }

    public Program getRelatedProgram() {
        return relatedProgram;
    }
}

// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: a radio station of the catalogue (read from its JSON by Gson).
package com.ximalaya.ting.android.opensdk.model.live.radio;

import com.ximalaya.ting.android.opensdk.model.PlayableModel;

public class Radio extends PlayableModel {
    private String radioName;
    private String radioDesc;
    private String coverUrlLarge;

    public String getRadioName() {
        return radioName;
    }

    public String getRadioDesc() {
        return radioDesc;
    }

    public String getCoverUrlLarge() {
        return coverUrlLarge;
    }
}

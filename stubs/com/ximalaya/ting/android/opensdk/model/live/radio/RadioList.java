// Working replacement for the Ximalaya open SDK (com.ximalaya.*), which no registry serves, written
// from what the app calls: one page of radios found by CommonRequest.getSearchedRadios.
package com.ximalaya.ting.android.opensdk.model.live.radio;

import java.util.List;

public class RadioList {
    private final List<Radio> radios;

    public RadioList(List<Radio> radios) {
        this.radios = radios;
    }

    public List<Radio> getRadios() {
        return radios;
    }
}

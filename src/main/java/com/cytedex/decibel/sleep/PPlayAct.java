/*
 * Presenter that searches radio stations by keyword through the audio SDK and hands the results to
 * its PlayingActivity view.
 */
package com.cytedex.decibel.sleep;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.live.radio.RadioList;

import java.util.HashMap;
import java.util.Map;

public class PPlayAct extends XPresent<PlayingActivity> {
    /***
     * 搜索电台
     * @param keyword 查询关键词
     */
    public void postRadio(String keyword){

        // The keyword is sent as the q parameter, and the request answers through the callback
        // instead of returning a value.
        Map<String, String> params = new HashMap<>();
        params.put("q", keyword);

        CommonRequest.getSearchedRadios(params, new IDataCallBack<RadioList>() {
            @Override
            public void onSuccess(RadioList radioList) {
                // Results are dropped if the view has detached. Errors are only logged, so the
                // view gets no failure callback.
                if(getV() != null) getV().showRadio(radioList);
            }

            @Override
            public void onError(int i, String s) {
                Log.e("joker", "startSearchDate OnEER: "+s);
            }
        });
    }
}

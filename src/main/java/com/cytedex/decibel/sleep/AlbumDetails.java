/*
 * Presenter that fetches one page of an album's tracks and hands the result back to
 * AlbumDetailsActivity. getBatch packs album id, sort and page into a string map and calls
 * CommonRequest.getTracks. Its callback either passes the list and the requested page to showBatch
 * or switches the list to its error view.
 */
package com.cytedex.decibel.sleep;

import android.util.Log;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

import java.util.HashMap;
import java.util.Map;

public class AlbumDetails  extends XPresent<AlbumDetailsActivity> {

    public void getBatch(String albumId,int mPage,String sort){
       Map<String,String> map=new HashMap<>();
       map.put("album_id",albumId);  //专辑ID
        map.put("sort",sort);  //排序
        map.put("page",String.valueOf(mPage));  //页码
        CommonRequest.getTracks(map, new IDataCallBack<TrackList>() {
            @Override
            public void onSuccess(TrackList trackList) {
                // The view may be detached by the time the callback runs, so the null check skips
                // the update.
                if (getV() != null) {
                    getV().showBatch(trackList,mPage);
                }
            }
            @Override
            public void onError(int i, String s) {
                Log.e("joker","ERR 专辑浏览"+s);
                if (getV() != null) {
                    getV().albumRecyclerView.showError();
                }
            }

        });
    }
}

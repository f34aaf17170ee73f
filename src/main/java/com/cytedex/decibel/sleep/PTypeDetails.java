/*
 * Presenter that fetches one page of an album list from the audio SDK and passes the result, or a
 * failure, to its view.
 */
package com.cytedex.decibel.sleep;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.NetError;

import com.cytedex.decibel.fragment.SleepFragment;
import com.ximalaya.ting.android.opensdk.datatrasfer.CommonRequest;
import com.ximalaya.ting.android.opensdk.datatrasfer.IDataCallBack;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

import java.util.HashMap;
import java.util.Map;

public class PTypeDetails extends XPresent<SleepFragment> {
    /***
     * 获取推荐专辑列表
     */
    public void getAlbumList(String category_id, String tag_name, int page){
        Map<String, String> params = new HashMap<>();
        params.put("category_id", category_id);
        params.put("tag_name", tag_name);
        params.put("calc_dimension", "3");
        // The page is sent as text and also captured for the callback, so the view can replace its
        // list for page 1 and append for higher pages.
        params.put("page", String.valueOf(page));

        CommonRequest.getAlbumList(params, new IDataCallBack<AlbumList>() {
            @Override
            public void onSuccess(AlbumList albumList) {
                if (getV() != null)
                    getV().showAlbumList(albumList, page);
            }

            @Override
            public void onError(int i, String s) {
                // Every SDK error becomes an OtherError carrying the SDK message, and the error
                // code i is not passed on, so the view cannot tell failure kinds apart. A detached
                // view receives nothing.
                if (getV() != null)
                    getV().showError(new NetError(s, NetError.OtherError));
            }
        });
    }
}

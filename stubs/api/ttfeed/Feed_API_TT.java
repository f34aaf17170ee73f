// Plain stand-in for the Toutiao feed-ad wrapper of another version of the app (ad services are not
// rebuilt): there is no feed-ad SDK, so getInstance() is null and ChartsActivity shows no ad.
package api.ttfeed;

import android.app.Activity;

import java.util.ArrayList;

import api.bean.API_TT_FeedBean;

public class Feed_API_TT {

    public interface TTFeedListener {
        void onFeedLoad(ArrayList<API_TT_FeedBean> itemList);

        void onError(int code, String message);
    }

    public static Feed_API_TT getInstance() {
        return null;
    }

    public void LoadTTFeed(Activity activity, String appId, String codeId, int count, boolean isVideo, TTFeedListener listener) {
        listener.onError(-1, "no feed ad");
    }
}

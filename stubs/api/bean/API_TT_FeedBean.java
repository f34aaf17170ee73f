// Plain stand-in for the Toutiao feed-ad item of another version of the app (ad services are not
// rebuilt): the members ChartsActivity reads from an ad.
package api.bean;

import android.view.View;
import android.view.ViewGroup;

public interface API_TT_FeedBean {

    interface InteractionListener {
        void onClicked();

        void onCreativeClick();

        void onShow();
    }

    void registerViewForInteraction(ViewGroup container, View clickView, InteractionListener listener);

    String getTitle();

    String getDescription();

    int getImageMode();

    String getImageUrl();

    View getVideoView();
}

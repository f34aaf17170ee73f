/*
 * Lazily loaded list page that fetches paged album lists through its PTypeDetails presenter and
 * shows them in a pull-to-refresh recycler. initData wires the recycler first and then requests
 * page 1. Refresh asks for page 1 again, and load-more asks for the page number the recycler
 * supplies. The presenter answers through showAlbumList or showError. Both use the adapter
 * supplied by the subclass, and showError also uses the error view created in initAdapter.
 */
package com.cytedex.decibel.sleep;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.cytedex.decibel.R;
import com.ximalaya.ting.android.opensdk.model.album.AlbumList;

public abstract class BasePagerFragment extends XLazyFragment<PTypeDetails> {

    @BindView(R.id.contentLayout)
    XRecyclerContentLayout contentLayout;

    StateView errorView;


    /***
     * 分类id
     */
    private String category_id;

    /***
     * 标签名称
     */
    private String tag_name;




    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The adapter and listeners must be in place before the first request, because its result
        // is added through getAdapter().
        initAdapter();
        Log.e("joker", "category_id: "+category_id+"     tag_name: "+tag_name);
        // Requests page 1 with a fixed category and tag. The category_id and tag_name fields are
        // only logged above.
        getP().getAlbumList("7", "\u50ac\u7720\u52a9\u7761",1);

    }

    @Override
    public void onResume() {
        super.onResume();

    }

    private void initAdapter() {
        // showAlbumList calls getAdapter() again, so its data reaches this recycler only if the
        // subclass returns the same instance each time.
        setLayoutManager(contentLayout.getRecyclerView());
        contentLayout.getRecyclerView().setAdapter(getAdapter());
        contentLayout.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getAlbumList("7", "\u50ac\u7720\u52a9\u7761",1);
            }

            @Override
            public void onLoadMore(int page) {
                Log.e("joker", "page: "+page);
                getP().getAlbumList("7", "\u50ac\u7720\u52a9\u7761",page);
            }
        });

        // Created once and kept so showError can set its message; showError must not run before
        // initAdapter has created it.
        if (errorView == null)
            errorView = new StateView(context);
        contentLayout.errorView(errorView);

        contentLayout.loadingView(View.inflate(getContext(), R.layout.view_loading, null));
        contentLayout.getRecyclerView().useDefLoadMoreView();
    }

    public abstract SimpleRecAdapter getAdapter();

    public abstract int getKey();

    public abstract void setLayoutManager(XRecyclerView rv);


    /**
     * A null error is ignored. Otherwise the message for the error type goes on the error view and
     * the layout switches to it, and a type outside these cases keeps the previous message.
     */
    public void showError(NetError error) {
        if (error != null) {
            int errorType = error.getType();
            switch (errorType) {
                case NetError.ParseError:
                    errorView.setMsg("数据解析异常");
                    break;

                case NetError.AuthError:
                    errorView.setMsg("身份验证异常");
                    break;

                case NetError.BusinessError:
                    errorView.setMsg("业务异常");
                    break;

                case NetError.NoDataError:
                    errorView.setMsg("数据为空");
                    break;

                case NetError.NoConnectError:
                    errorView.setMsg("网络无连接");
                    break;
                case NetError.OtherError:
                    errorView.setMsg("其他异常");
                    Log.e("joker", error.getMessage());
                    break;
            }
            contentLayout.showError();
        }
    }


    public void showAlbumList(AlbumList model, int page) {
        // Page 1 replaces the list and later pages append. For example, page 3 of 5 adds its
        // albums, then setPage(3, 5) gives the recycler the current and total page count.
        if (page > 1) {
            getAdapter().addData(model.getAlbums());
        } else {
            getAdapter().setData(model.getAlbums());
        }
        contentLayout.getRecyclerView().setPage(page, model.getTotalPage());
        if (getAdapter().getItemCount() < 1) {
            contentLayout.showEmpty();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_type;
    }

    @Override
    public PTypeDetails newP() {
        return new PTypeDetails();
    }
}

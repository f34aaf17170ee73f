/*
 * Screen listing an album's tracks page by page under a header with cover, intro, sort toggle and
 * page picker. initData reads the album from the intent, asks the AlbumDetails presenter for page
 * 1 and sets up the list. The presenter answers through showBatch, which fills the header once and
 * then replaces or appends rows. Sorting, refresh, load-more and the page dialog all go back
 * through getBatch with the current sort. The static isSortAsc is shared with AlbumDetailsAdapter
 * for row numbering and reset to true in onDestroy.
 */
package com.cytedex.decibel.sleep;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.DecibelApp;
import com.cytedex.decibel.R;
import com.ximalaya.ting.android.opensdk.model.track.TrackList;

public class AlbumDetailsActivity extends XActivity<AlbumDetails> implements SelectDialog.SelectedDialogListener, AlbumDetailsAdapter.ClicklayoutListener {

    @BindView(R.id.album_recyclerView)
    XRecyclerContentLayout albumRecyclerView;
    private LinearLayoutManager linearLayoutManager;
    private AlbumDetailsAdapter albumDetailsAdapter;
    private String sort="asc";
    View headerView;
    ImageView albumImg,albumLike,albumPlayAll,albumPai;
    TextView albumTitle ,albumInfo,albumTotal;
    /**
     * Static, so it outlives one instance and is read by AlbumDetailsAdapter to number rows.
     */
    public static boolean isSortAsc=true;
    String mAlbumId,mAlbumName;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.top)
    RelativeLayout top;
    /**
     * Intent extra "is_table", 1 when absent; when it is 0 a row click closes this screen after
     * playback starts.
     */
    int istable;
    /**
     * Set by the first non-null result so the header, scroll listener and play-all handler are
     * installed only once.
     */
    boolean isLoad=false;
    LinearLayout detals;
    /**
     * count is the album's total track count from the first result and gates the page dialog;
     * pickedPosition is the dialog position last picked, 0 until then.
     */
    int count,pickedPosition=0;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAlbumName=getIntent().getStringExtra("detail_malbumName");
        mAlbumId=getIntent().getStringExtra("detail_malbumId");
        istable=getIntent().getIntExtra("is_table",1);
        initHeaderView();
        if (isSortAsc){
            sort="asc";
        }else {
            sort="desc";
        }
        // The fetch is asynchronous, so initAdapter runs before the result arrives and the adapter
        // is ready for showBatch.
        getP().getBatch(mAlbumId,1,sort);
        initAdapter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        UMPostUtils.INSTANCE.onActivityResume(AlbumDetailsActivity.this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UMPostUtils.INSTANCE.onActivityPause(AlbumDetailsActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Resets the shared flag so the next album opened starts in ascending order.
        isSortAsc=true;
    }


    //头部
    private void initHeaderView() {
        // The content view is passed only for layout params; attachToRoot is false because
        // initAdapter adds the header to the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.headview_album, (ViewGroup) findViewById(android.R.id.content), false);
        back =headerView.findViewById(R.id.back);
        albumImg = headerView.findViewById(R.id.album_img);
        albumTitle =headerView.findViewById(R.id.album_title);
        albumInfo=headerView.findViewById(R.id.album_info);
        albumLike=headerView.findViewById(R.id.album_like);
        albumPlayAll=headerView.findViewById(R.id.album_paly_all);
        albumPai= headerView.findViewById(R.id.album_pai);
        albumTotal=headerView.findViewById(R.id.album_total);
        headerView.setBackgroundColor(Color.parseColor("#333333"));
        albumPai.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UMPostUtils.INSTANCE.onEvent(AlbumDetailsActivity.this,"album_rank_click");
                if (isSortAsc) {
                    isSortAsc=false;
                    albumPai.setImageResource(R.drawable.album_dpai);
                }else {
                    albumPai.setImageResource(R.drawable.album_pai);
                    isSortAsc=true;
                }
                if (isSortAsc){
                    sort="asc";
                }else {
                    sort="desc";
                }
                // Reloads from page 1, so the list is replaced in the new order and rows are
                // renumbered from isSortAsc.
                getP().getBatch(mAlbumId,1,sort);
            }
        });
        albumTotal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // count stays 0 until the first result arrives, so the dialog cannot open before
                // the total is known.
                if (count!=0){
                    new SelectDialog(AlbumDetailsActivity.this,count,isSortAsc).setSelectedDialogListener(AlbumDetailsActivity.this);
                    UMPostUtils.INSTANCE.onEvent(AlbumDetailsActivity.this,
                            "album_select_click");
                }
            }
        });
    }
    /**
     * The extra keys here must match those read in initData.
     */
    public static void launch(Activity activity, String malbumid,  String malbumName ,int istable) {
            Router.newIntent(activity)
                    .to(AlbumDetailsActivity.class)
                    .putString("detail_malbumId", malbumid)
                    .putString("detail_malbumName", malbumName)
                    .putInt("is_table", istable)
                    .launch();
    }


    @Override
    public AlbumDetails newP() {
        return new AlbumDetails();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album_details;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
   }

    //专辑节目列表
    private void initAdapter() {
        // The adapter and its listener are created once; the layout manager, header and listeners
        // below are set on every call.
        if (albumDetailsAdapter==null){
            albumDetailsAdapter = new AlbumDetailsAdapter(this);
            albumDetailsAdapter.setClicklayoutListener(this);
        }
        linearLayoutManager=new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        albumRecyclerView.getRecyclerView().setLayoutManager(linearLayoutManager);
        albumRecyclerView.getRecyclerView().setAdapter(albumDetailsAdapter);
        albumRecyclerView.getRecyclerView().addHeaderView(headerView);
        albumRecyclerView.getRecyclerView().setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getP().getBatch(mAlbumId,1,sort);
            }

            @Override
            public void onLoadMore(int recyclerViewCount) {
                // The count handed in by the list is used as the page number to fetch; showBatch
                // appends that page because it is above 1.
                getP().getBatch(mAlbumId,recyclerViewCount,sort);
            }
        });
        this.albumRecyclerView.loadingView(View.inflate(this,R.layout.view_loading,null));
        albumRecyclerView.getRecyclerView().useDefLoadMoreView();
    }

    /**
     * A null list is ignored. Page 1 replaces the rows and any later page appends, so page 3 adds
     * to what pages 1 and 2 loaded; setPage then tells the list the current and total page so
     * load-more knows when to stop.
     */
    public  void  showBatch(TrackList trackList,int page){
        if (trackList!=null){
            if (!isLoad){
                isLoad=true;
                albumTitle.setText(trackList.getAlbumTitle());
                albumInfo.setText(trackList.getAlbumIntro());
                ILFactory.getLoader().loadNet(albumImg, trackList.getCoverUrlMiddle(),
                        new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher));
                albumRecyclerView.getRecyclerView().addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                        super.onScrollStateChanged(recyclerView, newState);

                    }

                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        // dy is the delta of one scroll event: more than 50 pixels toward the end
                        // shows the title on a white bar, more than 50 back restores the dark bar,
                        // and smaller moves change nothing.
                        if (dy>50){
                            topTitle.setText(trackList.getAlbumTitle());
                            top.setBackgroundColor(Color.parseColor("#ffffff"));
                            back.setImageResource(R.drawable.back);
                            topTitle.setTextColor(Color.parseColor("#333333"));
                        }else  if (dy<-50){
                            topTitle.setText("");
                            top.setBackgroundColor(Color.parseColor("#333333"));
                            back.setImageResource(R.drawable.white_back);
                            topTitle.setTextColor(Color.parseColor("#ffffff"));
                        }
                        super.onScrolled(recyclerView, dx, dy);
                    }
                });
                count=trackList.getTotalCount();
                albumTotal.setText("共"+trackList.getTotalCount()+"期  ");
                albumDetailsAdapter.setTotal(trackList.getTotalCount());
                albumPlayAll.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Plays the list from the first result, starting at index pickedPosition, the last
                        // position picked in the dialog (0 by default).
                        DecibelApp.mPlayerManager.playList(trackList, pickedPosition);
                        PlayingActivity.launch(context, trackList.getAlbumTitle(), 1, "");
                    }
                });
            }
            if (page>1){
                albumDetailsAdapter.addData(trackList.getTracks());
            }else {
                    albumDetailsAdapter.setData(trackList.getTracks());
            }
            albumRecyclerView.getRecyclerView().setPage(page,trackList.getTotalPage());
            // Checked after the rows are set, so an empty first page shows the empty view.
            if (albumDetailsAdapter.getItemCount()<1){
                albumRecyclerView.showEmpty();
            }
        }
    }
    @OnClick(R.id.back)
    public void onViewClicked(View view) {
        if (view.getId()==R.id.back){
            finish();
    }
    }

    @Override
    public void OnSelected(int position) {
        // Rows are cleared first so the chosen page stands alone even though showBatch appends any
        // page above 1; position 0 maps to page 1, position 2 to page 3.
        albumDetailsAdapter.clearData();
        pickedPosition=position;
        getP().getBatch(mAlbumId,position+1,sort);
    }

    @Override
    public void onClicklayoutListener() {
        // Closes the screen only when it was opened with is_table 0; the default of 1 keeps it
        // open.
        if (istable==0){
            finish();
        }
    }
}

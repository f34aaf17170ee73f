/*
 * List adapter for an album's tracks. Each row shows a number computed from the track's order and
 * the shared AlbumDetailsActivity.isSortAsc flag, the title, a scaled play count and a creation
 * date. Tapping a row may open the player screen, then starts playback of the whole loaded list
 * from that row and notifies the ClicklayoutListener.
 */
package com.cytedex.decibel.sleep;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.cytedex.decibel.DecibelApp;
import com.cytedex.decibel.R;
import com.ximalaya.ting.android.opensdk.model.track.Track;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AlbumDetailsAdapter extends SimpleRecAdapter<Track, AlbumDetailsAdapter.ViewHolder> {
    /**
     * Album track total set by the activity; needed to number rows in descending order.
     */
    int total;
    public AlbumDetailsAdapter(Context context) {
        super(context);
        this.context=context;
    }
    int istable=-1;

    public int getIstable() {
        return istable;
    }

    public void setIstable(int istable) {
        this.istable = istable;
    }

    public void setClicklayoutListener(ClicklayoutListener clicklayoutListener) {
        this.clicklayoutListener = clicklayoutListener;
    }

    ClicklayoutListener clicklayoutListener;

    public void setTotal(int total) {
        this.total = total;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public AlbumDetailsAdapter.ViewHolder newViewHolder(View view) {
        return new AlbumDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final AlbumDetailsAdapter.ViewHolder holder, final int position) {
        final Track track = data.get(position);
        // Ascending shows orderNum+1 and descending shows total minus orderNum: with total 50,
        // orderNum 0 shows 1 ascending and 50 descending.
        if (AlbumDetailsActivity.isSortAsc) {
            holder.itemAlbumNum.setText(""+(data.get(position).getOrderNum()+1));
        } else {
            holder.itemAlbumNum.setText(""+(total-data.get(position).getOrderNum()));
        }
        holder.itemAlbumTitle.setText(track.getTrackTitle());
        // Counts above one hundred million get 亿 and above ten thousand get W; integer division
        // drops the remainder, so 35000 shows 3W.
        if (data.get(position).getPlayCount()>100000000){
            holder.itemAlbumDet.setText(Math.round(data.get(position).getPlayCount()/100000000)+"亿      " + timeStamp2Date(data.get(position).getCreatedAt(),""));
        }else if(data.get(position).getPlayCount()>10000){
            holder.itemAlbumDet.setText(Math.round(data.get(position).getPlayCount()/10000)+"W      " + timeStamp2Date(data.get(position).getCreatedAt(),""));
        }else {
            holder.itemAlbumDet.setText(Math.round(data.get(position).getPlayCount())+"      " + timeStamp2Date(data.get(position).getCreatedAt(),""));
        }

        holder.click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The player screen opens only when Constants.isTable is false; playback starts
                // either way.
                if (!Constants.isTable) {
                    PlayingActivity.launch((Activity) context, data.get(position).getTrackTitle(), 1, data.get(position).getCoverUrlMiddle());
                }
                Log.e("joker","url"+data.get(position).getDownloadUrl());
                // The whole loaded list goes with this row's index, so playback can continue
                // through later rows.
                DecibelApp.mPlayerManager.playList(data, position);
                // The listener is optional; the activity uses it to close itself when opened with
                // is_table 0.
                if (clicklayoutListener != null) {
                    clicklayoutListener.onClicklayoutListener();
                }
            }
        });
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_album_num)
        TextView itemAlbumNum;
        @BindView(R.id.item_album_title)
        TextView itemAlbumTitle;
        @BindView(R.id.item_album_det)
        TextView itemAlbumDet;
        @BindView(R.id.layout)
        LinearLayout layout;
        @BindView(R.id.click)
        RelativeLayout click;
        public ViewHolder(View itemView) {
            super(itemView);
            KnifeKit.bind(this, itemView);
        }
    }

    public interface ClicklayoutListener {
        void onClicklayoutListener();
    }

    public static String timeStamp2Date(long seconds, String format) {
        // A null or empty pattern falls back to yyyy-MM-dd; the row code always passes an empty
        // one.
        if (format == null || format.isEmpty()) {
            format = "yyyy-MM-dd";
        }
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(seconds));
    }

    @Override
    public int getLayoutId() {
        return R.layout.album_details_item;
    }
}

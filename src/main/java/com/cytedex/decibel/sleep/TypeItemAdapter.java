/*
 * Binds each Album in the adapter's data list to a row with cover, title and intro, loading the
 * cover over the network through the xdroidmvp image loader. A row tap writes the album's id and
 * title into the shared Constants fields, then launches AlbumDetailsActivity with those same
 * values, so the constructor's context must be an Activity.
 */
package com.cytedex.decibel.sleep;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.cytedex.decibel.R;
import com.ximalaya.ting.android.opensdk.model.album.Album;

/**
 * Album rows of the sleep page; a tap opens the album's tracks.
 */
public class TypeItemAdapter extends SimpleRecAdapter<Album, TypeItemAdapter.ViewHolder> {

    public TypeItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_type_album;
    }

    @Override
    public ViewHolder newViewHolder(View itemView) {
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Album album = data.get(position);
        // Both option slots take the launcher icon, so it stands in for the cover whenever the
        // network image is not shown.
        ILFactory.getLoader().loadNet(holder.cover, album.getCoverUrlMiddle(),
                new ILoader.Options(R.mipmap.ic_launcher, R.mipmap.ic_launcher));
        holder.title.setText(album.getAlbumTitle());
        holder.intro.setText(album.getAlbumIntro());
        // The listener is replaced on every bind, so a recycled holder opens the album it now
        // shows, captured here as the final album.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Kept for the player's playlist button, which reopens this album.
                Constants.albumID = String.valueOf(album.getId());
                Constants.albumTitle = album.getAlbumTitle();
                Constants.isTable = false;
                AlbumDetailsActivity.launch((Activity) context, Constants.albumID, Constants.albumTitle, 1);
            }
        });
    }

    /**
     * Looks up its three views once per holder, so binding does no view lookups.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title, intro;

        public ViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.type_item_cover);
            title = itemView.findViewById(R.id.type_item_title);
            intro = itemView.findViewById(R.id.type_item_intro);
        }
    }
}

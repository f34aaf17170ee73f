/*
 * Fills the five view fields of an AlbumDetailsAdapter row holder from one item view and clears
 * them again. Each lookup is required, so an item layout missing any of these ids throws at bind
 * time instead of failing later. unbind nulls the fields once; a repeat call throws
 * IllegalStateException.
 */
package com.cytedex.decibel.sleep;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class AlbumDetailsAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AlbumDetailsAdapter.ViewHolder target;

  public AlbumDetailsAdapter$ViewHolder_ViewBinding(AlbumDetailsAdapter.ViewHolder target,
      View source) {
    this.target = target;
    // Id, field name and TextView type here must match the holder's @BindView declarations.
    target.itemAlbumNum = Utils.findRequiredViewAsType(source, R.id.item_album_num, "field 'itemAlbumNum'", TextView.class);
    target.itemAlbumTitle = Utils.findRequiredViewAsType(source, R.id.item_album_title, "field 'itemAlbumTitle'", TextView.class);
    target.itemAlbumDet = Utils.findRequiredViewAsType(source, R.id.item_album_det, "field 'itemAlbumDet'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.layout, "field 'layout'", LinearLayout.class);
    target.click = Utils.findRequiredViewAsType(source, R.id.click, "field 'click'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumDetailsAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemAlbumNum = null;
    target.itemAlbumTitle = null;
    target.itemAlbumDet = null;
    target.layout = null;
    target.click = null;
  }
}

/*
 * Binds AlbumDetailsActivity's annotated views and its back-button click, and undoes both on
 * unbind. The constructor finds each view by id under the given root, casts it to the field's type
 * and stores it. The back view gets a debouncing listener that forwards to onViewClicked. unbind
 * nulls those fields, detaches the listener and works only once.
 */
package com.cytedex.decibel.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.cytedex.decibel.R;

public class AlbumDetailsActivity_ViewBinding implements Unbinder {
  private AlbumDetailsActivity target;

  private View backView;

  public AlbumDetailsActivity_ViewBinding(AlbumDetailsActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AlbumDetailsActivity_ViewBinding(final AlbumDetailsActivity target, View source) {
    this.target = target;

    target.albumRecyclerView = Utils.findRequiredViewAsType(source, R.id.album_recyclerView, "field 'albumRecyclerView'", XRecyclerContentLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onViewClicked'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.topTitle = Utils.findRequiredViewAsType(source, R.id.top_title, "field 'topTitle'", TextView.class);
    target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AlbumDetailsActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.albumRecyclerView = null;
    target.back = null;
    target.topTitle = null;
    target.top = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}

/*
 * Binds the fragment's contentLayout field to its view by id and clears it again on unbind.
 */
package com.cytedex.decibel.sleep;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

import com.cytedex.decibel.R;

public class BasePagerFragment_ViewBinding implements Unbinder {
  private BasePagerFragment target;

  public BasePagerFragment_ViewBinding(BasePagerFragment target, View source) {
    this.target = target;

    // Throws if the layout has no view with that id or the view is not an XRecyclerContentLayout.
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", XRecyclerContentLayout.class);
  }

  @Override
  public void unbind() {
    BasePagerFragment target = this.target;
    // A second unbind fails instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentLayout = null;
  }
}

/*
 * Binds HistoryFragment's RecyclerView field to the view with id his_recyclerView and clears it on
 * unbind; a missing view makes the constructor throw, and a second unbind throws
 * IllegalStateException.
 */
package com.cytedex.decibel.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class HistoryFragment_ViewBinding implements Unbinder {
  private HistoryFragment target;

  @UiThread
  public HistoryFragment_ViewBinding(HistoryFragment target, View source) {
    this.target = target;

    target.hisRecyclerView = Utils.findRequiredViewAsType(source, R.id.his_recyclerView, "field 'hisRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first lets the guard above catch repeated calls.
    this.target = null;

    target.hisRecyclerView = null;
  }
}

/*
 * Fills the six view fields of a HisRecAdapter.ViewHolder from an inflated item view, and clears
 * them again on unbind.
 */
package com.cytedex.decibel.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class HisRecAdapter$ViewHolder_ViewBinding implements Unbinder {
  private HisRecAdapter.ViewHolder target;

  /**
   * Each lookup finds the view by id under source and casts it to the given class. ButterKnife's
   * findRequiredViewAsType throws if the view is missing or of another type, and the quoted field
   * name goes into that error message.
   */
  public HisRecAdapter$ViewHolder_ViewBinding(HisRecAdapter.ViewHolder target, View source) {
    this.target = target;

    target.itemClick = Utils.findRequiredViewAsType(source, R.id.item_click, "field 'itemClick'", RelativeLayout.class);
    target.timeTxtItem = Utils.findRequiredViewAsType(source, R.id.time_txt_item, "field 'timeTxtItem'", TextView.class);
    target.longsTxtItem = Utils.findRequiredViewAsType(source, R.id.longs_txt_item, "field 'longsTxtItem'", TextView.class);
    target.minTxtItem = Utils.findRequiredViewAsType(source, R.id.min_txt_item, "field 'minTxtItem'", TextView.class);
    target.maxTxtItem = Utils.findRequiredViewAsType(source, R.id.max_txt_item, "field 'maxTxtItem'", TextView.class);
    target.avgTxtItem = Utils.findRequiredViewAsType(source, R.id.avg_txt_item, "field 'avgTxtItem'", TextView.class);
  }

  @Override
  public void unbind() {
    HisRecAdapter.ViewHolder target = this.target;
    // Nulling target before the fields makes a second unbind throw here instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemClick = null;
    target.timeTxtItem = null;
    target.longsTxtItem = null;
    target.minTxtItem = null;
    target.maxTxtItem = null;
    target.avgTxtItem = null;
  }
}

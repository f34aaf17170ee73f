/*
 * Connects the popup's eight bound views and their shared click handler to the inflated menu, and
 * undoes this on unbind. For each id it finds the required view and casts it into the matching
 * field. It then keeps the view for unbind and attaches a debouncing listener that forwards the
 * clicked view to onViewClicked. unbind clears the target, nulls every field and removes each
 * listener.
 */
package com.cytedex.decibel.sleep;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class OptionBottomDialog_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null means the bindings are cleared.
   */
  private OptionBottomDialog target;

  /**
   * Each *ClickedView field keeps the view a listener was set on, so unbind can remove that
   * listener even after the target's fields are nulled.
   */
  private View cancelClickedView;

  private View tenLayoutClickedView;

  private View twentyLayoutClickedView;

  private View thirtyLayoutClickedView;

  private View sixtyLayoutClickedView;

  private View ninetyLayoutClickedView;

  private View retractClickedView;

  private View reviewClickedView;

  public OptionBottomDialog_ViewBinding(OptionBottomDialog target, View source) {
    this.target = target;

    View view;
    // Fails with an error naming the field and method if the layout has no view with this id.
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onViewClicked'");
    // castView fails if the view is not of the field's declared type.
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", RelativeLayout.class);
    cancelClickedView = view;
    // DebouncingOnClickListener drops a click that arrives while a previous click is still being
    // handled, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(clicked);
      }
    });
    // The remaining views repeat the same steps with their own ids and fields: lookup, cast, store
    // and listener.
    view = Utils.findRequiredView(source, R.id.ten_layout, "field 'tenLayout' and method 'onViewClicked'");
    target.tenLayout = Utils.castView(view, R.id.ten_layout, "field 'tenLayout'", RelativeLayout.class);
    tenLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.twenty_layout, "field 'twentyLayout' and method 'onViewClicked'");
    target.twentyLayout = Utils.castView(view, R.id.twenty_layout, "field 'twentyLayout'", RelativeLayout.class);
    twentyLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.thirty_layout, "field 'thirtyLayout' and method 'onViewClicked'");
    target.thirtyLayout = Utils.castView(view, R.id.thirty_layout, "field 'thirtyLayout'", RelativeLayout.class);
    thirtyLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.sixty_layout, "field 'sixtyLayout' and method 'onViewClicked'");
    target.sixtyLayout = Utils.castView(view, R.id.sixty_layout, "field 'sixtyLayout'", RelativeLayout.class);
    sixtyLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ninety_layout, "field 'ninetyLayout' and method 'onViewClicked'");
    target.ninetyLayout = Utils.castView(view, R.id.ninety_layout, "field 'ninetyLayout'", RelativeLayout.class);
    ninetyLayoutClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.retract, "field 'retract' and method 'onViewClicked'");
    // The only TextView among the bound fields; the others are RelativeLayouts.
    target.retract = Utils.castView(view, R.id.retract, "field 'retract'", TextView.class);
    retractClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.review, "field 'review' and method 'onViewClicked'");
    target.review = Utils.castView(view, R.id.review, "field 'review'", RelativeLayout.class);
    reviewClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    OptionBottomDialog target = this.target;
    // Calling unbind twice throws here instead of failing later on null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the popup's references to the menu views.
    target.cancel = null;
    target.tenLayout = null;
    target.twentyLayout = null;
    target.thirtyLayout = null;
    target.sixtyLayout = null;
    target.ninetyLayout = null;
    target.retract = null;
    target.review = null;

    // Each listener captures the target, so removing it cuts the link from view to popup before
    // the stored view is dropped.
    cancelClickedView.setOnClickListener(null);
    cancelClickedView = null;
    tenLayoutClickedView.setOnClickListener(null);
    tenLayoutClickedView = null;
    twentyLayoutClickedView.setOnClickListener(null);
    twentyLayoutClickedView = null;
    thirtyLayoutClickedView.setOnClickListener(null);
    thirtyLayoutClickedView = null;
    sixtyLayoutClickedView.setOnClickListener(null);
    sixtyLayoutClickedView = null;
    ninetyLayoutClickedView.setOnClickListener(null);
    ninetyLayoutClickedView = null;
    retractClickedView.setOnClickListener(null);
    retractClickedView = null;
    reviewClickedView.setOnClickListener(null);
    reviewClickedView = null;
  }
}

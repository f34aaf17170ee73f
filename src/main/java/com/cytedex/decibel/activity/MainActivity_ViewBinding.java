/*
 * Connects MainActivity's @BindView fields and its @OnClick handler to views found under a layout
 * root, and undoes this in unbind. The one-argument constructor uses the window's decor view as
 * that root, so it must run after setContentView. Each field is looked up by resource id with a
 * required lookup that fails when the id is absent or has the wrong type. The four clickable
 * layouts also get a debouncing listener that forwards to MainActivity.onClick. The views holding
 * those listeners are kept here so that unbind can detach them.
 */
package com.cytedex.decibel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * Kept only so that unbind can clear the click listener installed on this view; the other three
   * view fields serve the same purpose.
   */
  private View dbHomeLyView;

  private View hisLyView;

  private View sleepLyView;

  private View settingLayoutView;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The description strings name the field, and the method where there is one, in any failure
   * raised by the Utils lookups.
   */
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.functionOtherImg = Utils.findRequiredViewAsType(source, R.id.function_other_img, "field 'functionOtherImg'", ImageView.class);
    target.functionOtherTxt = Utils.findRequiredViewAsType(source, R.id.function_other_txt, "field 'functionOtherTxt'", TextView.class);
    // Clickable views use findRequiredView plus castView rather than findRequiredViewAsType,
    // because the raw View is also needed to attach the listener.
    view = Utils.findRequiredView(source, R.id.db_home_ly, "field 'dbHomeLy' and method 'onClick'");
    target.dbHomeLy = Utils.castView(view, R.id.db_home_ly, "field 'dbHomeLy'", LinearLayout.class);
    dbHomeLyView = view;
    // DebouncingOnClickListener drops a tap that follows another too quickly, so a fast double tap
    // reaches MainActivity.onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.functionToolboxImg = Utils.findRequiredViewAsType(source, R.id.function_toolbox_img, "field 'functionToolboxImg'", ImageView.class);
    target.functionToolboxTxt = Utils.findRequiredViewAsType(source, R.id.function_toolbox_txt, "field 'functionToolboxTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.his_ly, "field 'hisLy' and method 'onClick'");
    target.hisLy = Utils.castView(view, R.id.his_ly, "field 'hisLy'", LinearLayout.class);
    hisLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.sleepImg = Utils.findRequiredViewAsType(source, R.id.sleep_img, "field 'sleepImg'", ImageView.class);
    target.sleepTxt = Utils.findRequiredViewAsType(source, R.id.sleep_txt, "field 'sleepTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.sleep_ly, "field 'sleepLy' and method 'onClick'");
    target.sleepLy = Utils.castView(view, R.id.sleep_ly, "field 'sleepLy'", LinearLayout.class);
    sleepLyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.settingImg = Utils.findRequiredViewAsType(source, R.id.setting_img, "field 'settingImg'", ImageView.class);
    target.settingTxt = Utils.findRequiredViewAsType(source, R.id.setting_txt, "field 'settingTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.setting_layout, "field 'settingLayout' and method 'onClick'");
    target.settingLayout = Utils.castView(view, R.id.setting_layout, "field 'settingLayout'", LinearLayout.class);
    settingLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.bottonIndicateContainer = Utils.findRequiredViewAsType(source, R.id.botton_indicate_container, "field 'bottonIndicateContainer'", LinearLayout.class);
  }

  /**
   * Must be called at most once. target is nulled first, so a second call hits the
   * IllegalStateException. Nulling the fields and removing the listeners releases the activity's
   * views and stops taps from reaching the activity.
   */
  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.functionOtherImg = null;
    target.functionOtherTxt = null;
    target.dbHomeLy = null;
    target.functionToolboxImg = null;
    target.functionToolboxTxt = null;
    target.hisLy = null;
    target.sleepImg = null;
    target.sleepTxt = null;
    target.sleepLy = null;
    target.settingImg = null;
    target.settingTxt = null;
    target.settingLayout = null;
    target.bottonIndicateContainer = null;

    dbHomeLyView.setOnClickListener(null);
    dbHomeLyView = null;
    hisLyView.setOnClickListener(null);
    hisLyView = null;
    sleepLyView.setOnClickListener(null);
    sleepLyView = null;
    settingLayoutView.setOnClickListener(null);
    settingLayoutView = null;
  }
}

/*
 * Wires DBFragment to its inflated layout. The constructor looks up each required view by id,
 * stores it in the matching fragment field, and attaches debouncing click listeners that forward
 * to the fragment's click methods. unbind clears those fields and listeners and may run only once.
 * ButterKnife.bind in DBFragment.onCreateView creates this class, and the returned Unbinder is
 * called in onDestroyView.
 */
package com.cytedex.decibel.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;
import com.cytedex.decibel.view.SoundDiscView;

public class DBFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes it the already-cleared guard.
   */
  private DBFragment target;

  /**
   * Clickable views are kept here only so unbind can detach their listeners.
   */
  private View beginOrStopBtnClickView;

  private View aboutClickView;

  private View jzBtnClickView;

  private View jbBtnClickView;

  private View valueBtnClickView;

  @UiThread
  public DBFragment_ViewBinding(final DBFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type; the quoted
    // text names the field in that error.
    target.titleTxt = Utils.findRequiredViewAsType(source, R.id.title_txt, "field 'titleTxt'", TextView.class);
    target.dblistDialog = Utils.findRequiredViewAsType(source, R.id.dblist_dialog, "field 'dblistDialog'", ImageView.class);
    target.mainSoundview = Utils.findRequiredViewAsType(source, R.id.main_soundview, "field 'mainSoundview'", SoundDiscView.class);
    target.dbTxt = Utils.findRequiredViewAsType(source, R.id.db_txt, "field 'dbTxt'", TextView.class);
    target.panLayout = Utils.findRequiredViewAsType(source, R.id.pan_layout, "field 'panLayout'", FrameLayout.class);
    target.minTxt = Utils.findRequiredViewAsType(source, R.id.min_txt, "field 'minTxt'", TextView.class);
    target.maxTxt = Utils.findRequiredViewAsType(source, R.id.max_txt, "field 'maxTxt'", TextView.class);
    // Clickable views are first fetched as plain View and then cast, so the uncast view can take
    // the listener.
    view = Utils.findRequiredView(source, R.id.begin_or_stop_btn, "field 'beginOrStopBtn'");
    target.beginOrStopBtn = Utils.castView(view, R.id.begin_or_stop_btn, "field 'beginOrStopBtn'", Button.class);
    beginOrStopBtnClickView = view;
    // DebouncingOnClickListener drops further clicks on any debounced view until its reset is
    // posted, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.avgTxt = Utils.findRequiredViewAsType(source, R.id.avg_txt, "field 'avgTxt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.about, "field 'about' and method 'onViewClicked'");
    target.about = Utils.castView(view, R.id.about, "field 'about'", TextView.class);
    aboutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The about link calls the no-argument onViewClicked, which opens AboutActivity.
        target.onViewClicked();
      }
    });
    target.dangTxt = Utils.findRequiredViewAsType(source, R.id.dang_txt, "field 'dangTxt'", TextView.class);
    target.dbVLayout = Utils.findRequiredViewAsType(source, R.id.db_v_layout, "field 'dbVLayout'", LinearLayout.class);
    target.fen = Utils.findRequiredViewAsType(source, R.id.fen, "field 'fen'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.jz_btn, "field 'jzBtn' and method 'onViewClicked'");
    target.jzBtn = Utils.castView(view, R.id.jz_btn, "field 'jzBtn'", ImageView.class);
    jzBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // jz_btn and jb_btn call the one-argument onViewClicked, which switches on the view id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.jb_btn, "field 'jbBtn' and method 'onViewClicked'");
    target.jbBtn = Utils.castView(view, R.id.jb_btn, "field 'jbBtn'", ImageView.class);
    jbBtnClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.value_btn, "field 'valueBtn' and method 'onViewClicked'");
    target.valueBtn = Utils.castView(view, R.id.value_btn, "field 'valueBtn'", ImageView.class);
    valueBtnClickView = view;
    // value_btn is bound to both click methods, so one tap runs both.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick shows the info dialog for this id.
        target.onClick(p0);
        // Runs second; its value_btn case does nothing.
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DBFragment target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTxt = null;
    target.dblistDialog = null;
    target.mainSoundview = null;
    target.dbTxt = null;
    target.panLayout = null;
    target.minTxt = null;
    target.maxTxt = null;
    target.beginOrStopBtn = null;
    target.avgTxt = null;
    target.about = null;
    target.dangTxt = null;
    target.dbVLayout = null;
    target.fen = null;
    target.jzBtn = null;
    target.jbBtn = null;
    target.valueBtn = null;

    // Detaching listeners means the views no longer reach the fragment through them.
    beginOrStopBtnClickView.setOnClickListener(null);
    beginOrStopBtnClickView = null;
    aboutClickView.setOnClickListener(null);
    aboutClickView = null;
    jzBtnClickView.setOnClickListener(null);
    jzBtnClickView = null;
    jbBtnClickView.setOnClickListener(null);
    jbBtnClickView = null;
    valueBtnClickView.setOnClickListener(null);
    valueBtnClickView = null;
  }
}

/*
 * Binds the views of ChartsActivity. The constructor finds each view by id under the given root,
 * casts it to the field's type and assigns it to the activity, and unbind sets those same fields
 * and the stored target to null. An instance can be unbound only once; a second call throws.
 */
package com.cytedex.decibel.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

import lecho.lib.hellocharts.view.LineChartView;

public class ChartsActivity_ViewBinding implements Unbinder {
	/**
	 * Activity whose fields are filled; unbind sets it to null, which marks the binding as
	 * cleared.
	 */
	private ChartsActivity target;

	/**
	 * Uses the window's decor view as the root, so every id is searched in the whole window
	 * content; the layout must already be set.
	 */
	public ChartsActivity_ViewBinding(ChartsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	public ChartsActivity_ViewBinding(ChartsActivity target, View source) {
		this.target = target;

		// Each lookup is required: if the id is missing, Butter Knife throws with a message naming
		// the field given in the string, and a view of another class fails the cast.
		target.mainTitleTxt = Utils.findRequiredViewAsType(source, R.id.main_title_txt, "field 'mainTitleTxt'", TextView.class);
		target.titleBack = Utils.findRequiredViewAsType(source, R.id.title_back, "field 'titleBack'", RelativeLayout.class);
		target.mainTitleLyt = Utils.findRequiredViewAsType(source, R.id.main_title_lyt, "field 'mainTitleLyt'", RelativeLayout.class);
		target.lineChart = Utils.findRequiredViewAsType(source, R.id.linechart, "field 'lineChart'", LineChartView.class);
		target.avgTxt = Utils.findRequiredViewAsType(source, R.id.avg_txt, "field 'avgTxt'", TextView.class);
		target.max = Utils.findRequiredViewAsType(source, R.id.max, "field 'max'", TextView.class);
		target.min = Utils.findRequiredViewAsType(source, R.id.min, "field 'min'", TextView.class);
		target.avg = Utils.findRequiredViewAsType(source, R.id.avg, "field 'avg'", TextView.class);
		target.minTxt = Utils.findRequiredViewAsType(source, R.id.min_txt, "field 'minTxt'", TextView.class);
		target.maxTxt = Utils.findRequiredViewAsType(source, R.id.max_txt, "field 'maxTxt'", TextView.class);
		target.backImg = Utils.findRequiredViewAsType(source, R.id.back_img, "field 'backImg'", ImageView.class);
		target.removeItem = Utils.findRequiredViewAsType(source, R.id.remove_item, "field 'removeItem'", ImageView.class);
		target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
		target.startImg = Utils.findRequiredViewAsType(source, R.id.start_img, "field 'startImg'", ImageView.class);
		target.mediaSeekbar = Utils.findRequiredViewAsType(source, R.id.media_seekbar, "field 'mediaSeekbar'", SeekBar.class);
		target.resultTxt = Utils.findRequiredViewAsType(source, R.id.result_txt, "field 'resultTxt'", TextView.class);
		target.resultLyout = Utils.findRequiredViewAsType(source, R.id.result_lyout, "field 'resultLyout'", LinearLayout.class);
		target.timeTxt = Utils.findRequiredViewAsType(source, R.id.time_txt, "field 'timeTxt'", TextView.class);
		target.ttView = Utils.findRequiredViewAsType(source, R.id.tt_view, "field 'ttView'", FrameLayout.class);
		target.ttTitle = Utils.findRequiredViewAsType(source, R.id.tt_title, "field 'ttTitle'", TextView.class);
		target.ttDetails = Utils.findRequiredViewAsType(source, R.id.tt_details, "field 'ttDetails'", TextView.class);
		target.ttImg = Utils.findRequiredViewAsType(source, R.id.tt_img, "field 'ttImg'", ImageView.class);
		target.ttLin = Utils.findRequiredViewAsType(source, R.id.tt_lin, "field 'ttLin'", LinearLayout.class);
	}

	@Override
	public void unbind() {
		ChartsActivity target = this.target;
		// Reading and clearing target first makes a second unbind throw instead of repeating the
		// work.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// After this, the activity holds no references to its views, and code that reads one of
		// these fields gets null.
		target.mainTitleTxt = null;
		target.titleBack = null;
		target.mainTitleLyt = null;
		target.lineChart = null;
		target.avgTxt = null;
		target.max = null;
		target.min = null;
		target.avg = null;
		target.minTxt = null;
		target.maxTxt = null;
		target.backImg = null;
		target.removeItem = null;
		target.textView = null;
		target.startImg = null;
		target.mediaSeekbar = null;
		target.resultTxt = null;
		target.resultLyout = null;
		target.timeTxt = null;
		target.ttView = null;
		target.ttTitle = null;
		target.ttDetails = null;
		target.ttImg = null;
		target.ttLin = null;
	}
}

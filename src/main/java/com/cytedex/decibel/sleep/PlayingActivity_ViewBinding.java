/*
 * Connects PlayingActivity's view fields and its onViewClicked handler to the inflated layout
 * through ButterKnife's helper and listener types. The constructor looks up each id under the
 * source view, casts the view to the field's type and writes it into the activity. For the seven
 * clickable ids it also keeps the view and installs a debouncing click listener that forwards to
 * onViewClicked. unbind reverses this: it nulls every field, detaches each stored click listener
 * and drops the activity reference, so a second call throws.
 */
package com.cytedex.decibel.sleep;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cytedex.decibel.R;

public class PlayingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, which treats a null value as a repeated call.
     */
    private PlayingActivity target;

    /**
     * Views that received click listeners, kept so that unbind can detach them.
     */
    private View leftRadiosClickTarget;
    private View rightRadiosClickTarget;
    private View playActTimeclickClickTarget;
    private View playTableJoinClickTarget;
    private View likeBackClickTarget;
    private View playActStartClickTarget;
    private View playActLikeClickTarget;

    public PlayingActivity_ViewBinding(PlayingActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set for
        // the ids to be found.
        this(target, target.getWindow().getDecorView());
    }

    public PlayingActivity_ViewBinding(final PlayingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws IllegalStateException, quoting the description string, when the
        // id is absent from source. A layout missing any of these ids therefore fails here rather
        // than later through a null field.
        target.vCenter = Utils.findRequiredView(source, R.id.v_center, "field 'vCenter'");
        view = Utils.findRequiredView(source, R.id.left_radios, "field 'leftRadios' and method 'onViewClicked'");
        // castView checks the found view against ImageView and throws with the field name if it is
        // another type.
        target.leftRadios = Utils.castView(view, R.id.left_radios, "field 'leftRadios'", ImageView.class);
        leftRadiosClickTarget = view;
        // DebouncingOnClickListener drops a click that arrives right after a handled one, so a
        // quick double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // Every clickable view shares the one handler, which switches on the view id.
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.right_radios, "field 'rightRadios' and method 'onViewClicked'");
        target.rightRadios = Utils.castView(view, R.id.right_radios, "field 'rightRadios'", ImageView.class);
        rightRadiosClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_act_timeclick, "field 'playActTimeclick' and method 'onViewClicked'");
        target.playActTimeclick = Utils.castView(view, R.id.play_act_timeclick, "field 'playActTimeclick'", LinearLayout.class);
        playActTimeclickClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.play_table_join, "field 'playTableJoin' and method 'onViewClicked'");
        target.playTableJoin = Utils.castView(view, R.id.play_table_join, "field 'playTableJoin'", LinearLayout.class);
        playTableJoinClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without a click handler need only a typed lookup, which combines the find and cast
        // steps.
        target.seekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seekBar'", SeekBar.class);
        target.progressTxt = Utils.findRequiredViewAsType(source, R.id.progress_txt, "field 'progressTxt'", TextView.class);
        target.ivPoint = Utils.findRequiredViewAsType(source, R.id.iv_point, "field 'ivPoint'", ImageView.class);
        target.rlCd = Utils.findRequiredViewAsType(source, R.id.rl_cd, "field 'rlCd'", RelativeLayout.class);
        view = Utils.findRequiredView(source, R.id.like_back, "field 'likeBack' and method 'onViewClicked'");
        target.likeBack = Utils.castView(view, R.id.like_back, "field 'likeBack'", ImageView.class);
        likeBackClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.likeTitles = Utils.findRequiredViewAsType(source, R.id.like_titles, "field 'likeTitles'", TextView.class);
        target.playActTitle = Utils.findRequiredViewAsType(source, R.id.play_act_title, "field 'playActTitle'", TextView.class);
        target.playActDec = Utils.findRequiredViewAsType(source, R.id.play_act_dec, "field 'playActDec'", TextView.class);
        view = Utils.findRequiredView(source, R.id.play_act_start, "field 'playActStart' and method 'onViewClicked'");
        target.playActStart = Utils.castView(view, R.id.play_act_start, "field 'playActStart'", ImageView.class);
        playActStartClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.playActTime = Utils.findRequiredViewAsType(source, R.id.play_act_time, "field 'playActTime'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.play_act_like, "field 'playActLike' and method 'onViewClicked'");
        target.playActLike = Utils.castView(view, R.id.play_act_like, "field 'playActLike'", ImageView.class);
        playActLikeClickTarget = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.playActCenterimg = Utils.findRequiredViewAsType(source, R.id.play_act_centerimg, "field 'playActCenterimg'", ImageView.class);
        target.playActTimetxt = Utils.findRequiredViewAsType(source, R.id.play_act_timetxt, "field 'playActTimetxt'", TextView.class);
    }

    @Override
    public void unbind() {
        PlayingActivity target = this.target;
        // A second unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields lets the views be released even if the activity object stays
        // referenced.
        target.vCenter = null;
        target.leftRadios = null;
        target.rightRadios = null;
        target.playActTimeclick = null;
        target.playTableJoin = null;
        target.seekBar = null;
        target.progressTxt = null;
        target.ivPoint = null;
        target.rlCd = null;
        target.likeBack = null;
        target.likeTitles = null;
        target.playActTitle = null;
        target.playActDec = null;
        target.playActStart = null;
        target.playActTime = null;
        target.playActLike = null;
        target.playActCenterimg = null;
        target.playActTimetxt = null;

        // Each stored view loses its listener, which captures the activity, before the view
        // reference itself is dropped.
        leftRadiosClickTarget.setOnClickListener(null);
        leftRadiosClickTarget = null;
        rightRadiosClickTarget.setOnClickListener(null);
        rightRadiosClickTarget = null;
        playActTimeclickClickTarget.setOnClickListener(null);
        playActTimeclickClickTarget = null;
        playTableJoinClickTarget.setOnClickListener(null);
        playTableJoinClickTarget = null;
        likeBackClickTarget.setOnClickListener(null);
        likeBackClickTarget = null;
        playActStartClickTarget.setOnClickListener(null);
        playActStartClickTarget = null;
        playActLikeClickTarget.setOnClickListener(null);
        playActLikeClickTarget = null;
    }
}

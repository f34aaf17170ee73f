/*
 * Builds and immediately shows a bottom-anchored popup whose grid lists page ranges from
 * pageLabels, dimming the host window to 65% while it is up. Since the constructor already shows
 * it, callers attach their listener afterwards; a grid tap passes the page index on and dismisses,
 * a tap on the root only dismisses, and each dismiss lifts the dim 290 ms later.
 */
package com.cytedex.decibel.sleep;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.cytedex.decibel.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page picker of an album's tracks: one entry per page of 20, numbered for the current sort.
 * Shows itself as soon as it is built.
 */
public class SelectDialog extends PopupWindow {

    public static final int PAGE_SIZE = 20;

    SelectedDialogListener selectedDialogListener;

    public SelectDialog(Context context, int totalCount, boolean isSortAsc) {
        super(context);
        // The context is cast to Activity, so an application or service context throws
        // ClassCastException here.
        final Activity activity = (Activity) context;
        View view = LayoutInflater.from(context).inflate(R.layout.select_dialog, null);
        setContentView(view);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background is what lets outside touches dismiss a PopupWindow on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView(), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                // The dim is lifted 290 ms after the popup closes, posted on the dismissing
                // thread's looper.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1f, activity);
                    }
                }, 290);
            }
        });
        view.findViewById(R.id.select_root).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        GridView grid = view.findViewById(R.id.select_grid);
        // With a totalCount of 0 the loop in pageLabels never runs and the grid is empty.
        grid.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, pageLabels(totalCount, isSortAsc)));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                if (selectedDialogListener != null) {
                    // position is the 0-based grid index in display order; when sorted descending,
                    // position 0 is the highest range, e.g. 45~26 for 45 tracks.
                    selectedDialogListener.OnSelected(position);
                }
                dismiss();
            }
        });
    }

    /**
     * Ascending: "1~20", "21~40", ... ; descending counts down from the total: "45~26", "25~6", "5~1".
     */
    static List<String> pageLabels(int totalCount, boolean isSortAsc) {
        List<String> labels = new ArrayList<>();
        for (int start = 0; start < totalCount; start += PAGE_SIZE) {
            // For 41 tracks ascending: start 0 gives 1~20, start 20 gives 21~40, and start 40
            // gives end 41, the one-item page 41~41.
            int end = Math.min(start + PAGE_SIZE, totalCount);
            // Descending maps the same slice from the top: for 41 tracks, start 20 and end 40 give
            // 21~2.
            labels.add(isSortAsc ? (start + 1) + "~" + end : (totalCount - start) + "~" + (totalCount - end + 1));
        }
        return labels;
    }

    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        // Alpha applies to the whole activity window: 0.65f dims it behind the popup and 1f
        // restores it.
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    public void setSelectedDialogListener(SelectedDialogListener selectedDialogListener) {
        this.selectedDialogListener = selectedDialogListener;
    }

    public interface SelectedDialogListener {
        void OnSelected(int position);
    }
}

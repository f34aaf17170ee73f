/*
 * Shows a full-screen popup anchored to the bottom of the calling activity, built from the
 * dbdialog layout. Nothing appears at construction. show must be called with an Activity context;
 * it inflates the layout, displays the popup and wires the close image. backgroundAlpha drops the
 * window alpha to 0.65 on show, and the dismiss listener restores it to 1 after a 290 ms delay.
 */
package com.cytedex.decibel.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cytedex.decibel.R;

public class DBDialog extends PopupWindow {

    private Context context;
    ImageView dismissImg;
    public DBDialog(Context context) {
        super(context);
    }

    /**
     * The context is cast to Activity, so any other Context type throws ClassCastException here;
     * that activity's window both anchors the popup and gets dimmed.
     */
    public void show(Context context) {
        this.context = context;
        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.dbdialog, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets the popup react to outside touches and the back key by
        // dismissing itself.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView() ,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1f, activity);
                    }
                }, 290);
            }
        });

        // Tapping the close image calls dismiss, which fires the same dismiss listener as an
        // outside touch, so the dimming is undone on every path.
        dismissImg = contentView.findViewById(R.id.dissmiss_img);
        dismissImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    /**
     * 设置透明
     */
    public void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}

/*
 * Warns that noise has passed the stored alarm threshold, putting the value from SpfresUtils.getJB
 * into its message. The popup is full-screen, anchored to the bottom, and appears and dims the
 * host activity on construction. The single confirm control saves the offset, logs an analytics
 * event and dismisses. Dismissal restores the window alpha after 290 ms.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.R;
import com.cytedex.decibel.utils.SpfresUtils;

public class ShowDialog extends PopupWindow {

    private Context context;
    private TextView know;
    private TextView value_show;
    /**
     * Holds the offset read at construction; nothing in this class changes it before it is saved.
     */
    int jzValue = 0;

    public ShowDialog(Context context) {
        super(context);
        this.context = context;

        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.show_dialog, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView() ,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.65f, activity);
        setOnDismissListener(new OnDismissListener() {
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

        know = contentView.findViewById(R.id.know);
        value_show = contentView.findViewById(R.id.value_show);
        // The threshold is read once when the popup is built, so an open popup keeps showing the
        // value current at that moment.
        value_show.setText("当前噪音已超过"+SpfresUtils.getJB(context)+"分贝");

        jzValue = SpfresUtils.getJZ(context);


        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Writes back the offset read in the constructor, so the stored value ends up as
                // it was when the popup opened, replacing any change made in between.
                SpfresUtils.saveJZ(context, jzValue);
                UMPostUtils.INSTANCE.onEvent(context, "alarm_pop_shut");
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

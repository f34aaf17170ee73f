/*
 * Lets the user adjust an integer offset, shown in the label as added to the measured value. The
 * popup is full-screen, anchored to the bottom, and appears and dims the host activity as soon as
 * it is constructed. The offset is read from SpfresUtils into jzValue. The minus and plus images
 * change it in memory, refresh the label and log an analytics event. It is written back only when
 * the confirm text is tapped; closing any other way discards the edits. Dismissal restores the
 * window alpha to 1 after 290 ms.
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
import android.widget.TextView;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.R;
import com.cytedex.decibel.utils.SpfresUtils;

public class JZDialog extends PopupWindow {

    private Context context;
    private ImageView reduce;
    private ImageView add;
    private TextView know;
    private TextView value_jz;
    /**
     * Working copy of the offset; it differs from the stored value until the confirm tap saves it.
     */
    int jzValue = 0;

    public JZDialog(Context context) {
        super(context);
        this.context = context;

        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.jz_dialog, null);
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
        value_jz = contentView.findViewById(R.id.value_jz);
        reduce = contentView.findViewById(R.id.reduce);
        add = contentView.findViewById(R.id.add);
        // The label is a fixed prefix followed by the stored offset, so a stored 3 shows the
        // prefix plus "3".
        value_jz.setText("(测量值)+"+SpfresUtils.getJZ(context));

        jzValue = SpfresUtils.getJZ(context);

        reduce.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The offset never goes below zero: at 1 a tap gives 0, and further taps at 0
                // change nothing and log no event.
                if (jzValue > 0) {
                    jzValue = jzValue - 1;
                    value_jz.setText("(测量值)+"+jzValue);
                    UMPostUtils.INSTANCE.onEvent(context, "correct_min_click");
                }
            }
        });

        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // There is no upper bound; each tap adds one and logs one event.
                jzValue = jzValue + 1;
                value_jz.setText("(测量值)+"+jzValue);
                UMPostUtils.INSTANCE.onEvent(context, "correct_plus_click");
            }
        });

        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This is the only path that persists jzValue; outside touches and the back key
                // dismiss without saving.
                SpfresUtils.saveJZ(context, jzValue);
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

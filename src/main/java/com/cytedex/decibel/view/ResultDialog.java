/*
 * Displays the maximum, average and minimum readings held in static fields of Constant. The popup
 * is full-screen and anchored to the bottom, and it is shown and dims the host activity during
 * construction. The three values are copied into their text views once, so later changes to
 * Constant do not update an open popup. The single button dismisses it, and the dismiss listener
 * restores the window alpha to 1 after 290 ms.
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
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cytedex.decibel.R;
import com.cytedex.decibel.constant.Constant;

public class ResultDialog extends PopupWindow {

    private Context context;
    private Button result_know;
    TextView result_max_txt;
    TextView result_avg_txt;
    TextView result_min_txt;


    public ResultDialog(Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity; its decor view anchors the popup and its window
        // attributes carry the dimming alpha.
        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.resultdialog, null);
        setContentView(contentView);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        showAtLocation(activity.getWindow().getDecorView() ,
                Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
        // The 0.65 alpha applies to the whole activity window, darkening everything behind the
        // popup until the delayed reset after dismissal.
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

        result_max_txt = contentView.findViewById(R.id.result_max_txt);
        result_avg_txt = contentView.findViewById(R.id.result_avg_txt);
        result_min_txt = contentView.findViewById(R.id.result_min_txt);

        // Concatenating with a string turns each static value into text, so setText receives a
        // CharSequence rather than a number.
        result_max_txt.setText(""+ Constant.bestDb);
        result_avg_txt.setText(""+Constant.avg);
        result_min_txt.setText(""+ Constant.smallerDB);

        result_know = contentView.findViewById(R.id.result_know);
        result_know.setOnClickListener(new View.OnClickListener() {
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
        // Reads the window's current layout params, changes only alpha, and writes them back so
        // the window manager applies the new opacity to the whole activity.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }
}

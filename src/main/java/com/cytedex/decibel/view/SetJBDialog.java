/*
 * Lets the user enter an integer alarm threshold in a full-screen popup anchored to the bottom,
 * shown and dimming the host activity as soon as it is built. On commit, a non-empty entry is
 * parsed. It is stored through SpfresUtils only if it lies strictly between 50 and 150; otherwise
 * a toast asks for a value in that range. Either way, the entered value is sent as an analytics
 * event. Cancel and commit both dismiss, and dismissal restores the window alpha after 290 ms.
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
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.R;
import com.cytedex.decibel.utils.SpfresUtils;

import java.util.HashMap;
import java.util.Map;

public class SetJBDialog extends PopupWindow {

    private Context context;
    private EditText maxEdit;
    private TextView cancel;
    private TextView commit;

    public SetJBDialog(Context context) {
        super(context);
        this.context = context;
        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.set_dialog, null);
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

        cancel = contentView.findViewById(R.id.cancel);
        commit = contentView.findViewById(R.id.commit);
        maxEdit = contentView.findViewById(R.id.max_value);

        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty input skips parsing, saving and logging; the popup still closes below.
                if (!maxEdit.getText().toString().isEmpty()) {
                    int maxValue = Integer.parseInt(maxEdit.getText().toString());
                    // Both bounds are exclusive, and 50 and 150 get the same toast. Any value from
                    // 51 through 149 is saved, so 120 is stored while 150 is not.
                    if (maxValue <= 50) {
                        Toast.makeText(context, "请输入大于50小于150的数值", Toast.LENGTH_SHORT).show();
                    } else if (maxValue >= 150) {
                        Toast.makeText(context, "请输入大于50小于150的数值", Toast.LENGTH_SHORT).show();
                    } else {
                        SpfresUtils.saveJB(context, maxValue);
                    }
                    // This runs for rejected values too, so the event records what was entered
                    // rather than what was saved.
                    Map<String, String> map = new HashMap<>();
                    map.put("alarm_settings", String.valueOf(maxValue));
                    UMPostUtils.INSTANCE.onEventMap(context, "alarm_settings", map);
                }

                // Commit closes the popup whether the value was saved, rejected or absent, so a
                // rejected entry has to be typed again after reopening.
                dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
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

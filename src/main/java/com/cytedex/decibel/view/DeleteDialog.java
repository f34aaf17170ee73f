/*
 * Asks the user to confirm deleting one saved recording, in a full-screen popup anchored to the
 * bottom of the host activity that dims it. The constructor does all the work: it inflates the
 * layout, shows the popup at once, drops the window alpha to 0.65 and wires two buttons.
 * Confirming removes the SaveTime row through LitePal, deletes the file at its amr path, finishes
 * the host activity and closes the popup. Cancelling only closes it. Every dismissal restores full
 * opacity 290 ms later.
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

import com.cytedex.decibel.R;
import com.cytedex.decibel.litepal.SaveTime;
import com.cytedex.decibel.utils.FileUtil;

import org.litepal.LitePal;

public class DeleteDialog extends PopupWindow {

    private Context context;
    private Button result_know;
    private Button result_no;
    /**
     * The record to delete; its id selects the database row and its amr path names the file
     * removed with it.
     */
    private SaveTime saveTime;

    public DeleteDialog(Context context, SaveTime saveTime) {
        super(context);
        this.context = context;
        this.saveTime = saveTime;
        // The popup needs an activity window to anchor to and dim, so a non-Activity context
        // throws ClassCastException here.
        final Activity activity = (Activity) context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.deletedialog, null);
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

        result_know = contentView.findViewById(R.id.result_know);
        result_know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The database row goes first, then the file. Then the host activity is finished,
                // so the screen that showed this record closes along with the popup.
                LitePal.delete(SaveTime.class, saveTime.getId());
                FileUtil.deleteSingleFile(saveTime.getAmrPath());
                ((Activity) context).finish();
                dismiss();
            }
        });

        result_no = contentView.findViewById(R.id.result_no);
        result_no.setOnClickListener(new View.OnClickListener() {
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

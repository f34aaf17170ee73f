/*
 * Bottom popup for choosing a QuitTimer duration of 10, 20, 30, 60 or 90 minutes, or for
 * cancelling it. The constructor inflates and binds the menu, shows it at once over the calling
 * activity and dims that window. Dismissing restores full brightness shortly after. A duration or
 * cancel click starts or cancels the timer, shows a toast, records an analytics event and closes
 * the popup. The two other buttons only close it.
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
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.dotools.umlibrary.UMPostUtils;
import com.cytedex.decibel.R;

public class OptionBottomDialog extends PopupWindow {

    @BindView(R.id.cancel)
    RelativeLayout cancel;
    @BindView(R.id.ten_layout)
    RelativeLayout tenLayout;
    @BindView(R.id.twenty_layout)
    RelativeLayout twentyLayout;
    @BindView(R.id.thirty_layout)
    RelativeLayout thirtyLayout;
    @BindView(R.id.sixty_layout)
    RelativeLayout sixtyLayout;
    @BindView(R.id.ninety_layout)
    RelativeLayout ninetyLayout;
    @BindView(R.id.retract)
    TextView retract;
    @BindView(R.id.review)
    RelativeLayout review;

    String path;

    boolean isExists;

    Context context;
    public OptionBottomDialog(final Context context) {
        super(context);
        this.context = context;
        // The context must be an Activity, or this cast fails before the popup is built.
        final Activity activity = (Activity) context;
        final View menuView = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.pupview, null);
        // Binds the @BindView fields and the @OnClick handler to the inflated menu view.
        KnifeKit.bind(this, menuView);
        BusProvider.getBus().unregister(this);
        setContentView(menuView);
        // The popup fills the screen in both directions.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // A non-null background lets outside touches and back presses dismiss the popup on older
        // platform versions.
        setBackgroundDrawable(new BitmapDrawable());
        setAnimationStyle(R.style.Animation);
        // The popup appears as soon as it is constructed, so callers do not call a separate show
        // method.
        showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        backgroundAlpha(0.65F,activity);
        setOnDismissListener(new OnDismissListener() {

            public void onDismiss() {
                // The window returns to full brightness 290 ms after dismissal, not immediately.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        backgroundAlpha(1,activity);
                    }
                }, 290);
            }
        });
    }

    /**
     * Sets the alpha of the whole activity window: 0.65 dims it while the popup is open and 1
     * restores it.
     */
    public void backgroundAlpha(float bgAlpha, Activity activity){
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha=bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    @OnClick({R.id.cancel, R.id.ten_layout, R.id.twenty_layout, R.id.thirty_layout, R.id.sixty_layout, R.id.ninety_layout, R.id.retract, R.id.review})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Cancel passes 0 minutes, which startTimer turns into 0 ms and the cancel toast.
            case R.id.cancel:
                startTimer(0, context);
                UMPostUtils.INSTANCE.onEvent(context, "cancle_off_click");
                dismiss();
                break;
            case R.id.ten_layout:
                startTimer(10, context);
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "10min_click");
                break;
            case R.id.twenty_layout:
                startTimer(20, context);
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "20min_click");
                break;
            case R.id.thirty_layout:
                startTimer(30, context);
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "30min_click");
                break;
            case R.id.sixty_layout:
                startTimer(60, context);
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "60min_click");
                break;
            case R.id.ninety_layout:
                startTimer(90, context);
                dismiss();
                UMPostUtils.INSTANCE.onEvent(context, "90min_click");
                break;
            // These two buttons only close the popup, with no timer change and no analytics event.
            case R.id.retract:
                dismiss();
                break;
            case R.id.review:
                dismiss();
                break;
        }
    }

    private void startTimer(int minutes, Context context) {

        // Converts minutes to milliseconds. For example, 30 gives 30 * 60 * 1000 = 1,800,000, and
        // the largest option, 90, gives 5,400,000, well within int range.
        QuitTimer.get().start(minutes * 60 * 1000);
        // The toast depends only on minutes: a positive value is formatted into timer_set, and 0
        // shows timer_cancel.
        if (minutes > 0) {
            ToastUtils.show(context.getString(R.string.timer_set, String.valueOf(minutes)));
        } else {
            ToastUtils.show(R.string.timer_cancel);
        }
    }
}

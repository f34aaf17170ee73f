/*
 * Shows a native app ad in a centred dialog built on the given Activity. initDialog must run
 * first: it creates the dialog, inflates the layout and stores each looked-up view in a field. The
 * style setters and showAdView then work on those fields. showAdView fills the views from an
 * API_TX_NativeBean, reports the exposure and wires the three buttons. The download and close
 * buttons both end in dismissDialog, which drops the dialog, the activity and the image views.
 */
package com.dt.idobox.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import api.bean.API_TX_NativeBean;

import com.bumptech.glide.b;
import com.bumptech.glide.request.f;
import com.dotools.umlibrary.UMPostUtils;
import com.dt.idobox.R;

public class GDTDialog {

    private Dialog dialog;

    private Activity mActivity;

    private RelativeLayout mNativerAdLoadRy;

    private RelativeLayout mNativeAdContainer;

    private RelativeLayout mAdBgRy;

    private ImageView mIconImg;
    private ImageView mPosterImg;

    private TextView mNameTxt;
    private TextView mDownloadCountTxt;
    private TextView mIntroduceTxt;

    private Button mDownLoadBtn;
    private Button mMoreBtn;
    private Button mCancleBtn;

    public GDTDialog(Activity activity) {
        this.mActivity = activity;
    }

    /**
     * Picks the download button label from the bean. A null bean gets a placeholder and a non-app
     * ad gets the details label. For apps there is one label per getAPPStatus value, and any
     * status not listed falls back to the details label as well.
     */
    private String getADButtonText(API_TX_NativeBean nativeUnifiedADData) {
        if (nativeUnifiedADData == null) {
            return "……";
        }

        if (!nativeUnifiedADData.isAPP()) {
            return "查看详情";
        } else {
            int appStatus = nativeUnifiedADData.getAPPStatus();
            switch (appStatus) {
                case 0:
                    return "点击下载";
                case 1:
                    return "点击启动";
                case 2:
                    return "点击更新";
                case 4:
                    // Only this status embeds the bean's progress, so a progress of 37 gives the
                    // label followed by 37 and a percent sign.
                    return "下载中" + nativeUnifiedADData.getProgress() + "%";
                case 8:
                    return "点击安装";
                case 16:
                    return "下载失败,点击重试";
                default:
                    return "查看详情";
            }
        }
    }

    private void initView(View view) {
        // 广告背景
        mAdBgRy = view.findViewById(R.id.gdt_native_ad_background);
        mNativerAdLoadRy = view.findViewById(R.id.native_ad_load_container);
        mNativeAdContainer = view.findViewById(R.id.ad_container);

        mIconImg = view.findViewById(R.id.img_logo);
        mPosterImg = view.findViewById(R.id.img_poster);

        mNameTxt = view.findViewById(R.id.text_name);
        mDownloadCountTxt = view.findViewById(R.id.text_size);
        mIntroduceTxt = view.findViewById(R.id.text_desc);

        mDownLoadBtn = view.findViewById(R.id.btn_download);
        mMoreBtn = view.findViewById(R.id.btn_more);
        mCancleBtn = view.findViewById(R.id.close_btn);
    }

    /**
     * The attributes are read and written back unchanged, so centring through setGravity is the
     * only change this makes to the window.
     */
    private void initWindow(Dialog dialog) {
        Window win = dialog.getWindow();

        // 获得窗口的属性
        WindowManager.LayoutParams lp = win.getAttributes();

        // 设置窗口的位置
        win.setGravity(Gravity.CENTER);

        // 将属性设置给窗体
        win.setAttributes(lp);
    }

    /**
     * Expects a dialog made by initDialog. Besides closing it, this nulls the activity and both
     * image views, clearing their images first, so the instance keeps no reference to the Activity
     * or the pictures once the dialog is gone.
     */
    public void dismissDialog() {
        dialog.dismiss();
        dialog = null;

        if (mActivity != null) {
            mActivity = null;
        }

        if (mIconImg != null) {
            // Resource id 0 removes the background, so the icon view holds neither a background
            // nor a bitmap before it is released.
            mIconImg.setBackgroundResource(0);
            mIconImg.setImageBitmap(null);
            mIconImg = null;
        }

        if (mPosterImg != null) {
            mPosterImg.setImageBitmap(null);
            mPosterImg = null;
        }
    }

    /**
     * Must run before showAdView and the set methods. The views are looked up here, and until then
     * those setters find null fields and do nothing.
     */
    public void initDialog() {
        dialog = new Dialog(mActivity, R.style.ido_gdt_native_ad_dialog);

        // 设置按返回键是否可以取消
        dialog.setCancelable(true);

        View view = LayoutInflater.from(mActivity).inflate(R.layout.ido_gdt_dialog_native_layout, null);
        initView(view);
        dialog.setContentView(view);
        // The gravity is applied after the content is set and before show, so the dialog opens
        // already centred.
        initWindow(dialog);
        dialog.show();
    }

    /**
     * Like the other set methods, this only has an effect after initDialog and before
     * dismissDialog; at other times the field is null and the call is skipped.
     */
    public void setAdBg(int resId){
        if (mAdBgRy != null) {
            mAdBgRy.setBackgroundResource(resId);
        }
    }

    public void setCancleBg(int resId) {
        if (mCancleBtn != null) {
            mCancleBtn.setBackgroundResource(resId);
        }
    }

    public void setDownloadBtnBg(int resId) {
        if (mDownLoadBtn != null) {
            mDownLoadBtn.setBackgroundResource(resId);
        }
    }

    public void setDownloadBtnTextColor(int color) {
        if (mDownLoadBtn != null) {
            mDownLoadBtn.setTextColor(color);
        }
    }

    public void setDownloadBtnTextSize(int size) {
        if (mDownLoadBtn != null) {
            mDownLoadBtn.setTextSize(size);
        }
    }

    /**
     * Needs initDialog to have run, because the loading container is hidden before any null check.
     * If the bean or the icon view is null, it returns right after hiding that container and
     * leaves the content empty. The options are passed unchanged to both image requests.
     */
    public void showAdView(final API_TX_NativeBean adItem, f options, final View.OnClickListener clickListener) {

        mNativerAdLoadRy.setVisibility(View.GONE);

        if (mIconImg == null || adItem == null) {
            return;
        }

        // 广告图标
        b.a(mActivity)
                .a(adItem.getIconUrl())
                .a(options)
                .a(mIconImg);

        // 封面图片
        b.a(mActivity)
                .a(adItem.getImgUrl())
                .a(options)
                .a(mPosterImg);

        // 广告名称
        mNameTxt.setText(adItem.getTitle());

        // 下载次数
        mDownloadCountTxt.setText("下载数:" + adItem.getDownloadCount() + "次");

        // app简介
        mIntroduceTxt.setText(adItem.getDesc());

        // 立即下载
        mDownLoadBtn.setText(getADButtonText(adItem));

        // 上报曝光
        adItem.onExposured(mNativeAdContainer);

        // The exposure above is reported with the ad container before any click handler exists, so
        // it is sent whenever the content is filled, clicked or not.
        mDownLoadBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The event is posted before dismissDialog because dismissDialog sets mActivity to
                // null; after it, this call would get null instead of the activity.
                UMPostUtils.INSTANCE.onEvent(mActivity, "gdt_download_app_click");

                // The click goes to the bean before the dialog closes, while the clicked view is
                // still attached.
                adItem.onClicked(view);

                dismissDialog();
            }
        });

        mCancleBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissDialog();
            }
        });

        // The caller's listener is used as given, and unlike the other two buttons nothing here
        // dismisses the dialog.
        mMoreBtn.setOnClickListener(clickListener);
    }
}

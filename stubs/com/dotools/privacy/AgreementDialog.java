// Stand-in for the maker's privacy library (com.dotools.privacy), which no registry serves: a working
// consent dialog with the given text and accept/refuse buttons that report to OnBtnClickListener.
package com.dotools.privacy;

import android.app.AlertDialog;
import android.content.Context;

public class AgreementDialog {

    public interface OnBtnClickListener {
        void onOkClick();

        void onUnOKClick();
    }

    private final AlertDialog dialog;
    private OnBtnClickListener listener;

    public AgreementDialog(Context context, String text) {
        dialog = new AlertDialog.Builder(context)
                .setTitle("用户协议与隐私政策")
                .setMessage(text)
                .setCancelable(false)
                .setPositiveButton("同意", (d, which) -> {
                    if (listener != null) listener.onOkClick();
                })
                .setNegativeButton("不同意", (d, which) -> {
                    if (listener != null) listener.onUnOKClick();
                })
                .create();
    }

    public void setOkClick(OnBtnClickListener listener) {
        this.listener = listener;
    }

    public void show() {
        dialog.show();
    }
}

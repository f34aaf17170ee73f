// Working replacement for the maker's privacy library's rating prompt (com.dotools.privacy), which
// no registry serves: a dialog built in code (the library's own layouts are not available) with
// thumb-up, complain and close buttons and a "don't ask again" box, reporting to
// PraiseBtnClickListener.
package com.dotools.privacy;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.CheckBox;

public class PraiseDialog {

    public interface PraiseBtnClickListener {
        void onThumbUpClick();

        void onCloseClick();

        void onComplainClick();

        void onCheckedClick(boolean status);
    }

    private final AlertDialog dialog;

    public PraiseDialog(Context context, final PraiseBtnClickListener listener) {
        CheckBox never = new CheckBox(context);
        never.setText("不再提示");
        never.setOnCheckedChangeListener((box, checked) -> listener.onCheckedClick(checked));
        dialog = new AlertDialog.Builder(context)
                .setTitle("喜欢这个应用吗？")
                .setMessage("给我们一个好评吧，有意见也欢迎吐槽")
                .setView(never)
                .setPositiveButton("好评", (d, which) -> listener.onThumbUpClick())
                .setNeutralButton("吐槽", (d, which) -> listener.onComplainClick())
                .setNegativeButton("关闭", (d, which) -> listener.onCloseClick())
                .create();
    }

    public void show() {
        dialog.show();
    }
}

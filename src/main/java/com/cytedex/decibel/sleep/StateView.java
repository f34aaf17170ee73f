package com.cytedex.decibel.sleep;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Error view of the album list: shows the message of the last failure.
 */
public class StateView extends TextView {

    public StateView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#333333"));
    }

    public void setMsg(String msg) {
        setText(msg);
    }
}

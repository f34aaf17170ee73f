/*
 * init must run before either show, since both read the static context, which is null until then;
 * the resource overload resolves its text through that context.
 */
package com.cytedex.decibel.sleep;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts through the application context set by init.
 */
public class ToastUtils {
    private static Context context;

    public static void init(Context context) {
        ToastUtils.context = context.getApplicationContext();
    }

    public static void show(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void show(int resId) {
        show(context.getString(resId));
    }
}

/*
 * Routes a ButterKnife bind call by the runtime type of the view source, trying Activity, then
 * View, then Dialog. Any other type binds nothing and yields Unbinder.EMPTY, which unbind then
 * skips.
 */
package com.cytedex.decibel.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.Unbinder;

class KnifeKit {
    public static Unbinder bind(Object target) {
        Unbinder unbinder = Unbinder.EMPTY;
        if (target instanceof Activity) {
            unbinder = ButterKnife.bind((Activity) target);
        } else if (target instanceof View) {
            unbinder = ButterKnife.bind((View) target);
        } else if (target instanceof Dialog) {
            unbinder = ButterKnife.bind((Dialog) target);
        }
        return unbinder;
    }

    /**
     * target receives the bindings, while object is the source whose views are searched, as the
     * ViewHolder does with its item view.
     */
    public static Unbinder bind(Object target, Object object) {
        Unbinder unbinder = Unbinder.EMPTY;
        if (object instanceof Activity) {
            unbinder = ButterKnife.bind(target, (Activity) object);
        } else if (object instanceof View) {
            unbinder = ButterKnife.bind(target, (View) object);
        } else if (object instanceof Dialog) {
            unbinder = ButterKnife.bind(target, (Dialog) object);
        }
        return unbinder;
    }

    public static void unbind(Unbinder unbinder) {
        if (unbinder != Unbinder.EMPTY) {
            unbinder.unbind();
        }
    }
}

package com.cytedex.decibel.fragment;

import android.view.View;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's plain pages: click handling, back press, dismiss and lazy loading.
 */
public abstract class BaseFragment extends Fragment implements View.OnClickListener {

    /** Returns true when the page consumed the back press. */
    public abstract boolean onFragmentBackPress();

    public abstract void onFragmentDismiss();

    public abstract void lazyLoad();
}

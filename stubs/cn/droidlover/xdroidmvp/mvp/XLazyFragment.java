// Working replacement for XDroidMvp's XLazyFragment (not served by any registry): layout, ButterKnife, presenter, initData.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

/**
 * The presenter is created and attached in onCreate, before any view exists; a nonzero layout is
 * inflated and bound, initData runs from onViewCreated, and onDestroy detaches the presenter.
 */
public abstract class XLazyFragment<P> extends Fragment {
    protected Activity context;
    private P p;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        p = newP();
        if (p instanceof XPresent) ((XPresent) p).attachV(this);
    }

    /** Subclasses with layout id 0 inflate their own view. */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getLayoutId() == 0) return super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(getLayoutId(), container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData(savedInstanceState);
    }

    public P getP() {
        return p;
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (p instanceof XPresent) ((XPresent) p).detachV();
    }
}

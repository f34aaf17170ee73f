// Working replacement for XDroidMvp's XActivity (not served by any registry): layout, ButterKnife, presenter, initData.
package cn.droidlover.xdroidmvp.mvp;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.droidlover.xdroidmvp.event.BusProvider;

/**
 * onCreate binds a nonzero layout, attaches a new presenter, registers on the bus when asked, then
 * calls initData; onDestroy undoes both.
 */
public abstract class XActivity<P> extends AppCompatActivity {
    protected Activity context;
    private P p;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            ButterKnife.bind(this);
        }
        p = newP();
        if (p instanceof XPresent) ((XPresent) p).attachV(this);
        if (useEventBus()) BusProvider.getBus().register(this);
        initData(savedInstanceState);
    }

    public P getP() {
        return p;
    }

    public boolean useEventBus() {
        return false;
    }

    public abstract int getLayoutId();

    public abstract P newP();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (useEventBus()) BusProvider.getBus().unregister(this);
        if (p instanceof XPresent) ((XPresent) p).detachV();
    }
}

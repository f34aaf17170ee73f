// Working replacement for XDroidMvp's XPresent (not served by any registry): holds its view while attached.
package cn.droidlover.xdroidmvp.mvp;

public class XPresent<V> {
    private V v;

    public void attachV(V view) {
        v = view;
    }

    public void detachV() {
        v = null;
    }

    /** Null once the host is destroyed, so late answers are dropped. */
    protected V getV() {
        return v;
    }
}

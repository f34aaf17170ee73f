// Working replacement for XDroidMvp's BusProvider (not served by any registry): one app-wide bus of registered subscribers.
package cn.droidlover.xdroidmvp.event;

import java.util.LinkedHashSet;
import java.util.Set;

public class BusProvider {
    private static final Bus bus = new Bus();

    public static Bus getBus() {
        return bus;
    }

    public static class Bus {
        private final Set<Object> subscribers = new LinkedHashSet<>();

        public void register(Object subscriber) {
            subscribers.add(subscriber);
        }

        public void unregister(Object subscriber) {
            subscribers.remove(subscriber);
        }
    }
}

// Stand-in for the maker's event-bus wrapper (not served): subscribers register an action per event
// class; a posted event reaches, on the main thread, every action registered for its class.
package com.baidu.android.app.event;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public final class EventBusWrapper {
    private static final List<Object[]> sRegistrations = new ArrayList<>();
    private static final Handler sMain = new Handler(Looper.getMainLooper());

    private EventBusWrapper() {
    }

    public static synchronized <T> void lazyRegisterOnMainThread(Object subscriber, Class<T> eventClass, Action1<T> action) {
        sRegistrations.add(new Object[]{subscriber, eventClass, action});
    }

    public static synchronized void unregister(Object subscriber) {
        sRegistrations.removeIf(r -> r[0] == subscriber);
    }

    @SuppressWarnings("unchecked")
    public static synchronized void post(Object event) {
        for (Object[] r : new ArrayList<>(sRegistrations)) {
            if (((Class<?>) r[1]).isInstance(event)) {
                sMain.post(() -> ((Action1<Object>) r[2]).call(event));
            }
        }
    }
}

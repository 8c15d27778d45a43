package com.chat.yixianglian.mvvm.activity.complaint;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Adapts a function callback to the observer interface. Equality and hash follow the wrapped
 * callback, so two wrappers around the same callback compare equal.
 */
public final class ObserverWrapper implements oo3, hv1 {
    public final hu1 callback;


    public ObserverWrapper(hu1 callback) {
        this.callback = callback;
    }

    @Override
    public final av1 a() {
        return this.callback;
    }

    @Override
    public final void b(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only another object implementing both interfaces can be equal, and then only by
        // comparing the wrapped callbacks.
        if ((obj instanceof oo3) && (obj instanceof hv1)) {
            return ch2.b(a(), ((hv1) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}

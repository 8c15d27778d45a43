package com.chat.yixianglian.mvvm.activity.redpacket;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Wraps a callback. equals and hashCode follow the wrapped callback, so two wrappers around the
 * same callback are equal. equals also requires the other object to implement both oo3 and hv1.
 */
public final class RedPacketDetailsObserver implements oo3, hv1 {
    public final hu1 callback;

    public RedPacketDetailsObserver(hu1 callback) {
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
    public final boolean equals(Object other) {
        if ((other instanceof oo3) && (other instanceof hv1)) {
            return ch2.b(a(), ((hv1) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}

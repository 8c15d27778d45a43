package com.chat.yixianglian.mvvm.activity.hintuser;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Wraps a hu1 callback so it can be passed where an oo3 is expected. b forwards each value to the
 * callback unchanged.
 */
public final class HintUserObserver implements oo3, hv1 {
    public final hu1 callback;

    public HintUserObserver(hu1 callback) {
        this.callback = callback;
    }

    @Override
    public final av1 a() {
        return (av1) this.callback;
    }

    @Override
    public final void b(Object p0) {
        this.callback.invoke(p0);
    }

    /**
     * Equality and hashCode both follow a(), so two wrappers around the same callback compare
     * equal and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (other instanceof oo3 && other instanceof hv1) {
            equal = ch2.b(this.a(), ((hv1) other).a());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return this.a().hashCode();
    }
}

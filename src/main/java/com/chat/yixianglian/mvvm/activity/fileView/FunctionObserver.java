package com.chat.yixianglian.mvvm.activity.fileView;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Wraps a function so it can be registered as a LiveData observer.
 */
public final class FunctionObserver implements oo3, hv1 {
    public final hu1 function;

    public FunctionObserver(hu1 function) {
        this.function = function;
    }

    @Override
    public final av1 a() {
        return this.function;
    }

    @Override
    public final void b(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and the hash code both follow the wrapped function, so two wrappers around the same
     * function compare equal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof oo3 && obj instanceof hv1) {
            return ch2.b(a(), ((hv1) obj).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}

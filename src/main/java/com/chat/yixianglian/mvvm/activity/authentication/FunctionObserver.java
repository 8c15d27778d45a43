package com.chat.yixianglian.mvvm.activity.authentication;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Adapter that passes each value given to b straight to the wrapped function.
 */
public final class FunctionObserver
        implements oo3,
        hv1 {
    public final hu1 function;

    public FunctionObserver(hu1 function) {
        this.function = function;
    }

    @Override
    public final av1 a() {
        return this.function;
    }

    @Override
    public final void b(Object t) {
        this.function.invoke(t);
    }

    @Override
    public final boolean equals(Object other) {
        if (
                other instanceof oo3
                        && other instanceof hv1
        ) {
            return ch2.b(
                    this.a(),
                    ((hv1) other).a()
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from the wrapped function, so wrappers around the same function hash
        // alike.
        return this.a().hashCode();
    }
}

package com.chat.yixianglian.mvvm.activity.remind;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a callback as a live data observer. Equality and hash are delegated to the callback, so
 * wrappers around the same callback are treated as equal.
 */
public final class CallbackObserver implements LiveDataObserver, FunctionAdapter {
    public final IntCallback callback;

    public CallbackObserver(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LiveDataObserver && other instanceof FunctionAdapter) {
            return ObjectUtils.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Matches equals by hashing the same delegate.
        return this.getFunctionDelegate().hashCode();
    }
}

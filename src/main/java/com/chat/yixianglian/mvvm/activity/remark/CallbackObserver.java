package com.chat.yixianglian.mvvm.activity.remark;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a callback as a live data observer. Equality and hash follow the wrapped callback, so two
 * wrappers around the same callback count as one observer.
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
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate so that it stays consistent with equals.
        return this.getFunctionDelegate().hashCode();
    }
}

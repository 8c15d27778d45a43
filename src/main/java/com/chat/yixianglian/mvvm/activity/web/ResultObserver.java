package com.chat.yixianglian.mvvm.activity.web;

import unnamed.CallbackFunction;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Forwards every LiveData value to the wrapped callback.
 */
public final class ResultObserver implements LiveDataObserver, FunctionAdapter {
    private final IntCallback callback;

    public ResultObserver(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public final CallbackFunction getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    /**
     * Equality and hash follow the wrapped callback, so two wrappers of one callback count as the
     * same observer.
     */
    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof LiveDataObserver && obj instanceof FunctionAdapter) {
            return ObjectUtils.equals(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

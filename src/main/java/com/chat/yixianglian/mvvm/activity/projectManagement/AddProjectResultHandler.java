package com.chat.yixianglian.mvvm.activity.projectManagement;

import unnamed.FunctionHolder;
import unnamed.IntCallback;
import unnamed.LambdaFunction;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

// Wraps a callback as a LiveData observer.
public final class AddProjectResultHandler implements LiveDataObserver, FunctionHolder {
    public final IntCallback callback;

    /**
     * Wraps the callback so it can be passed to observe; equality and hashing go by this callback.
     */
    public AddProjectResultHandler(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final LambdaFunction getFunction() {
        return callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Two handlers wrapping the same callback compare equal, and hashCode stays consistent
        // with that.
        return (other instanceof LiveDataObserver && other instanceof FunctionHolder && ObjectUtils.areEqual(getFunction(), ((FunctionHolder) other).getFunction()));
    }

    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}

package com.chat.yixianglian.mvvm.activity.share;

import unnamed.FunctionType;
import unnamed.FunctionWrapper;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a callback so it can be registered as a LiveData observer.
 */
public final class FunctionObserver implements LiveDataObserver, FunctionWrapper {

    public final IntCallback callback;

    public FunctionObserver(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public final FunctionType getFunction() {
        return callback;
    }

    @Override
    public final void invoke(Object p0) {
        callback.invoke(p0);
    }

    /**
     * Two wrappers are equal when they hold an equal callback, whatever the wrapper instance.
     */
    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof LiveDataObserver) || !(obj instanceof FunctionWrapper)) return false;

        return ObjectUtils.areEqual(getFunction(), ((FunctionWrapper) obj).getFunction());
    }

    /**
     * Consistent with equals. A null callback would throw here.
     */
    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}

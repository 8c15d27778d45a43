package com.chat.yixianglian.mvvm.activity.newgroup;

import unnamed.BaseFunction;
import unnamed.FunctionHolder;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/* Passes every change to the wrapped callback; observers wrapping the same callback are equal. */
public final class FunctionObserver implements LiveDataObserver, FunctionHolder {
    public final IntCallback function;

    public FunctionObserver(IntCallback function) {
        this.function = function;
    }

    @Override
    public final BaseFunction getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    /**
     * Accepts any object that is both a LiveDataObserver and a FunctionHolder, and compares only
     * the wrapped callbacks.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean same;
        if (!(obj instanceof LiveDataObserver) || !(obj instanceof FunctionHolder)) {
            return false;
        }
        same = ObjectUtils.areEqual(getFunctionDelegate(), ((FunctionHolder) obj).getFunctionDelegate());
        return same;
    }

    /**
     * Hashes the same delegate that equals compares, so equal observers hash alike. A null
     * function throws here.
     */
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

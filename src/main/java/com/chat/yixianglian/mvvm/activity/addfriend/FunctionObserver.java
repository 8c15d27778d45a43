package com.chat.yixianglian.mvvm.activity.addfriend;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a callback so it can act as a LiveData observer.
 */
public final class FunctionObserver implements LiveDataObserver, FunctionAdapter {
    public final IntCallback function;

    public FunctionObserver(IntCallback function) {
        this.function = function;
    }

    @Override
    public final Function getFunction() {
        return function;
    }
    @Override
    public final void onChanged(Object obj) {
        function.invoke(obj);
    }
    /**
     * Two wrappers are equal when they hold equal functions, and hashCode follows the same
     * function, so lookups treat them as one observer.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof LiveDataObserver)
                && (obj instanceof FunctionAdapter)) {
            return ObjectUtils.areEqual(getFunction(), ((FunctionAdapter) obj).getFunction());
        } else {
            return false;
        }
    }
    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}

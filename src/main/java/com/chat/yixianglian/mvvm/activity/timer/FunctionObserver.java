package com.chat.yixianglian.mvvm.activity.timer;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Observer that forwards each value to a callback; equal to any observer wrapping the same callback.
 */
public final class FunctionObserver implements LiveDataObserver, FunctionAdapter {

    public final IntCallback callback;

    public FunctionObserver(IntCallback function) {
        this.callback = function;
    }

    @Override
    public final Function getFunction() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    /**
     * LiveData compares observers with equals. Two wrappers around the same callback therefore
     * count as one observer, and removing either one removes it.
     */
    @Override
    public final boolean equals(Object other) {
        boolean same = false;
        if (other instanceof LiveDataObserver && other instanceof FunctionAdapter) {
            same = ObjectUtils.equals(this.getFunction(), ((FunctionAdapter) other).getFunction());
        }
        return same;
    }

    @Override
    public final int hashCode() {
        // This hash stays consistent with equals, because equal callbacks give equal hashes.
        return this.getFunction().hashCode();
    }
}

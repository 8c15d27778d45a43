package com.chat.yixianglian.mvvm.activity.groupmessage;

import unnamed.FunctionAdapter;
import unnamed.FunctionBase;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;
import unnamed.ResultCallback;

/**
 * Wraps a ResultCallback as a LiveData observer. Equality and hash code follow the wrapped
 * callback, so two wrappers of the same callback count as the same observer.
 */
public final class CallbackObserver implements LiveDataObserver, FunctionAdapter {
    public final ResultCallback callback;

    public CallbackObserver(ResultCallback callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final FunctionBase getFunction() {
        return this.callback;
    }

    @Override
    public final void invoke(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LiveDataObserver && other instanceof FunctionAdapter) {
            return ObjectUtils.areEqual(this.getFunction(), ((FunctionAdapter) other).getFunction());
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        return this.getFunction().hashCode();
    }
}

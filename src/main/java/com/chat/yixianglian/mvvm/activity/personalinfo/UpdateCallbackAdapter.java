package com.chat.yixianglian.mvvm.activity.personalinfo;

import unnamed.FunctionAdapter;
import unnamed.FunctionBase;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a callback as a LiveData observer; equality follows the wrapped callback.
 */
public final class UpdateCallbackAdapter implements LiveDataObserver, FunctionAdapter {
    public final IntCallback callback;

    public UpdateCallbackAdapter(IntCallback function) {
        this.callback = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final FunctionBase getFunctionDelegate() {
        return this.callback;
    }

    /**
     * Two adapters are equal when they wrap the same callback delegate.
     */
    public final boolean equals(Object other) {
        boolean z = false;
        if (other instanceof LiveDataObserver) {
            if ((other instanceof FunctionAdapter) && ObjectUtils.equal(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())) {
                z = true;
            }
            return z;
        }
        return z;
    }

    /**
     * Matches equals by hashing the delegate.
     */
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

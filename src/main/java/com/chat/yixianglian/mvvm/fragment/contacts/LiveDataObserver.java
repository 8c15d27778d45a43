package com.chat.yixianglian.mvvm.fragment.contacts;

import unnamed.DataObserver;
import unnamed.FunctionHolder;
import unnamed.FunctionValue;
import unnamed.ObjectUtils;
import unnamed.ResultCallback;

// Observer that forwards each value to a callback and compares equal by that callback.
public final class LiveDataObserver
        implements DataObserver, FunctionHolder {

    public final ResultCallback callback;

    public LiveDataObserver(ResultCallback callback) {
        // A null callback fails here, at construction, not on the first change.
        callback.getClass();
        this.callback = callback;
    }

    @Override
    public final FunctionValue getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    /**
     * Two observers are equal exactly when they wrap equal callbacks. A new lambda on each call
     * makes a distinct observer.
     */
    @Override
    public final boolean equals(Object other) {
        boolean match = false;
        if ((other instanceof DataObserver)) {
            if ((other instanceof FunctionHolder)) {
                match = ObjectUtils.areEqual(getFunctionDelegate(), ((FunctionHolder) other).getFunctionDelegate());
            }
        }
        return match;
    }

    @Override
    public final int hashCode() {
        // The hash comes from the callback alone, matching equals.
        return getFunctionDelegate().hashCode();
    }
}

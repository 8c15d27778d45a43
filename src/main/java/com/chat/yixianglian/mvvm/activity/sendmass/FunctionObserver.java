package com.chat.yixianglian.mvvm.activity.sendmass;

import unnamed.AnyFunction;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

// 把 Lambda 包装成 LiveData 的观察者，收到数据时调用该 Lambda。
public final class FunctionObserver implements LiveDataObserver, FunctionAdapter {
    public final IntCallback callback;

    public FunctionObserver(IntCallback callback) {
        this.callback = callback;
    }

    @Override
    public final AnyFunction getFunction() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object it) {
        // Every emitted value, Success or Error, is passed straight to the callback.
        this.callback.invoke(it);
    }

    /**
     * Equality follows the wrapped callback, so two wrappers of the same callback compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (!(other instanceof LiveDataObserver) || !(other instanceof FunctionAdapter)) {
            result = false;
        } else {
            result = ObjectUtils.areEqual(((FunctionAdapter)this).getFunction(), ((FunctionAdapter)other).getFunction());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped callback, which keeps hashCode consistent with equals.
        return ((FunctionAdapter)this).getFunction().hashCode();
    }
}

/*
 * Wraps a Kotlin one-argument function as a LiveData Observer so a lambda can be passed to
 * observe. onChanged hands each value to the function and drops what it returns, and identity
 * comes from the wrapped function.
 */
package com.chat.yixianglian.mvvm.activity.timer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards each value to a callback; equal to any observer wrapping the same callback.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public FunctionObserver(Function1 function) {
        this.callback = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object value) {
        this.callback.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        boolean same = false;
        // Only an object that is both an Observer and a FunctionAdapter can match, and then the
        // two delegates are compared with areEqual.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            same = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return same;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}

/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so the function is called with
 * each emitted value. Equality and hash code follow the wrapped function, so two wrappers around
 * the same function compare equal.
 */
package com.chat.yixianglian.mvvm.activity.share;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

// Passes each observed value on to the wrapped function.
public final class FunctionCallbackWrapper implements Observer, FunctionAdapter {

    public final Function1 function;

    public FunctionCallbackWrapper(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object it) {
        function.invoke(it);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Any object that is both an Observer and a FunctionAdapter matches when its delegate
            // equals this one's.
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the delegate so that equal wrappers hash alike.
        return this.getFunctionDelegate().hashCode();
    }
}

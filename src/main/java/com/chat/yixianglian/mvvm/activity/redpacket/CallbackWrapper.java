/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so each value the observer
 * receives is handed straight to that function. Equality and hashing follow the wrapped function,
 * so two wrappers around the same function compare equal.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class CallbackWrapper implements Observer, FunctionAdapter {

    public final Function1 callback;

    public CallbackWrapper(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Matches any object that is both an Observer and a FunctionAdapter with an equal
        // delegate, not only another CallbackWrapper.
        if (obj instanceof Observer && obj instanceof FunctionAdapter)
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        return false;
    }

    @Override
    public final int hashCode() {
        // Uses the delegate's hash so it stays consistent with equals; a null callback would throw
        // here.
        return getFunctionDelegate().hashCode();
    }
}

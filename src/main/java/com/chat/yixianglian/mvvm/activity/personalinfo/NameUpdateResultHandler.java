/*
 * Adapts a Kotlin one-argument function into an androidx Observer, so each LiveData value goes
 * straight to the wrapped callback and its return value is dropped. Equality and hash code follow
 * the wrapped function, so two handlers around the same callback count as one observer.
 */
package com.chat.yixianglian.mvvm.activity.personalinfo;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

// Wraps a callback as a LiveData observer.
public final class NameUpdateResultHandler implements Observer, FunctionAdapter {
    public final Function1 callback;

    public NameUpdateResultHandler(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public final boolean equals(Object other) {
        return (other instanceof Observer && other instanceof FunctionAdapter && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()));
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

/*
 * Adapts a Kotlin Function1 to a LiveData Observer, so that each emitted value is passed to the
 * callback. Two instances are equal when the other object is an Observer and FunctionAdapter
 * wrapping an equal callback, and hashCode uses that same callback.
 */
package com.chat.yixianglian.mvvm.fragment.contacts;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

// Observer that forwards each value to a callback and compares equal by that callback.
public final class LiveDataObserver
        implements Observer, FunctionAdapter {

    public final Function1 callback;

    public LiveDataObserver(Function1 callback) {
        // A null callback throws at construction, so onChanged, equals and hashCode always have a
        // delegate.
        callback.getClass();
        this.callback = callback;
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
        boolean match = false;
        if ((other instanceof Observer)) {
            if ((other instanceof FunctionAdapter)) {
                match = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
            }
        }
        return match;
    }

    @Override
    public final int hashCode() {
        // Hashes the same delegate that equals compares, so equal observers also have equal hash
        // codes.
        return getFunctionDelegate().hashCode();
    }
}

/*
 * Adapts a one-argument function to a LiveData Observer by forwarding every onChanged value to it.
 * Equality and hash code come from that function, so wrappers around the same function are
 * interchangeable.
 */
package com.chat.yixianglian.mvvm.activity.projectManagement;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

/**
 * Adapts a function to a LiveData observer; two adapters are equal when they wrap the same function.
 */
public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public LiveDataObserver(Function1 function) {
        // Fails with NullPointerException at construction when function is null, so later calls
        // never see a null function.
        function.getClass();
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Matches any Observer that is also a FunctionAdapter. Intrinsics.areEqual compares
            // the two delegates with equals and also treats two nulls as equal.
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals because both use the delegate.
        return getFunctionDelegate().hashCode();
    }
}

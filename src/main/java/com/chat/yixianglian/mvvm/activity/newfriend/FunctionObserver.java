/*
 * Adapts a Kotlin one-argument function into an androidx LiveData Observer, so the activities in
 * this package can observe a view-model LiveData with a lambda. The same function is exposed as
 * the FunctionAdapter delegate, which both equals and hashCode are built on.
 */
package com.chat.yixianglian.mvvm.activity.newfriend;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/* Passes every change to the wrapped callback; observers wrapping the same callback are equal. */
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        boolean same;
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class; the comparison goes through that object's delegate.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        same = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        return same;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

/*
 * Adapts a Kotlin one-argument function to a LiveData Observer, with each onChanged value passed
 * straight to the wrapped callback. Equality and hashing use that function rather than the
 * adapter, so two adapters wrapping the same function compare equal.
 */
package com.chat.yixianglian.mvvm.activity.share;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {

    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object p0) {
        callback.invoke(p0);
    }

    @Override
    public final boolean equals(Object obj) {
        // Both interfaces are required, so an object that is only an Observer is unequal even if
        // it wraps the same function.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) return false;

        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Matches equals: equal adapters share a delegate and so share a hash.
        return getFunctionDelegate().hashCode();
    }
}

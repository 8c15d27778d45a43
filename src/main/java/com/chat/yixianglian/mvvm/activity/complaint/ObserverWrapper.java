/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, passing each changed value to
 * the function and ignoring its return value. Equality and hash code come from the wrapped
 * function, so wrappers around the same function compare equal.
 */
package com.chat.yixianglian.mvvm.activity.complaint;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class ObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;


    public ObserverWrapper(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can match; anything else,
        // null included, gives false.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

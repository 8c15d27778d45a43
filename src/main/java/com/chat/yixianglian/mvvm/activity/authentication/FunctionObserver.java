/*
 * Adapts a Kotlin one-argument function into an androidx Observer, so each value delivered to
 * onChanged is passed straight to that function.
 */
package com.chat.yixianglian.mvvm.activity.authentication;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class FunctionObserver
        implements Observer,
        FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object t) {
        this.function.invoke(t);
    }

    /**
     * Two wrappers are equal when they hold equal functions, so observer lookups treat a new
     * wrapper around the same function as a match; hashCode uses the same function to stay
     * consistent with equals.
     */
    @Override
    public final boolean equals(Object other) {
        if (
                other instanceof Observer
                        && other instanceof FunctionAdapter
        ) {
            return Intrinsics.areEqual(
                    this.getFunctionDelegate(),
                    ((FunctionAdapter) other).getFunctionDelegate()
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}

package com.chat.yixianglian.mvvm.activity.share;

import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.FunctionRef;
import unnamed.Intrinsics;
import unnamed.LiveDataObserver;

// Passes each observed value on to the wrapped function.
public final class FunctionCallbackWrapper implements LiveDataObserver, FunctionAdapter {

    public final Function1 function;

    public FunctionCallbackWrapper(Function1 function) {
        super();
        this.function = function;
    }

    @Override
    public final FunctionRef getFunctionRef() {
        return function;
    }

    @Override
    public final void onChanged(Object it) {
        function.invoke(it);
    }

    /**
     * Two wrappers are equal when they wrap equal functions. hashCode follows the same function so
     * the pair stays consistent.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof LiveDataObserver && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionRef(), ((FunctionAdapter) other).getFunctionRef());
        }

        return false;
    }

    @Override
    public final int hashCode() {
        // function must be non-null, or hashCode throws NullPointerException.
        return this.getFunctionRef().hashCode();
    }
}

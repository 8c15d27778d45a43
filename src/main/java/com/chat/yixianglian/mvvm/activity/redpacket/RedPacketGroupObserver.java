/*
 * Adapts a Kotlin Function1 to a LiveData Observer so the group red-packet screen can observe view
 * model results with a lambda; each emitted value goes straight to the wrapped function.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class RedPacketGroupObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public RedPacketGroupObserver(Function1 function) {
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

    /**
     * Two adapters are equal when they wrap equal functions, and hashCode follows the same
     * function, so wrappers around one function count as one observer wherever equals or hashCode
     * is used.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

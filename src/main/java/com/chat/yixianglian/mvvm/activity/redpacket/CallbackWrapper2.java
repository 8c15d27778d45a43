/*
 * Wraps a one-argument Kotlin function as a LiveData Observer and forwards each changed value to
 * it. Equality and hash code come from the wrapped function, so wrappers sharing a function are
 * interchangeable as observers.
 */
package com.chat.yixianglian.mvvm.activity.redpacket;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

public final class CallbackWrapper2 implements Observer, FunctionAdapter {

    public final Function1 callback;

    public CallbackWrapper2(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public final void onChanged(Object value) {
        // The function's return value is discarded; only its side effects matter to the observer.
        callback.invoke(value);
    }

    @Override
    public final boolean equals(Object obj) {
        // Any Observer that also exposes a function delegate counts, so a CallbackWrapper around
        // the same function is equal too.
        if (obj instanceof Observer && obj instanceof FunctionAdapter)
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

/*
 * Wraps a Kotlin one-argument function as a LiveData Observer and passes each emitted value to it;
 * equality and hash code follow the wrapped function, so two adapters around one function count as
 * the same observer.
 */
package com.chat.yixianglian.mvvm.activity.personalinfo;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class UpdateCallbackAdapter implements Observer, FunctionAdapter {
    public final Function1 callback;

    public UpdateCallbackAdapter(Function1 function) {
        this.callback = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    /**
     * Equal only to another observer that is also a function adapter wrapping an equal function.
     */
    public final boolean equals(Object other) {
        boolean z = false;
        if (other instanceof Observer) {
            if ((other instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate())) {
                z = true;
            }
            return z;
        }
        return z;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

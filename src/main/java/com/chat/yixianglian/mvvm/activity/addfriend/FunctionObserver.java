/*
 * Adapts a Kotlin Function1 to a LiveData Observer, handing every change to the function, with
 * equality and hashing based on that function.
 */
package com.chat.yixianglian.mvvm.activity.addfriend;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final Function getFunctionDelegate() {
        return function;
    }
    @Override
    public final void onChanged(Object obj) {
        // Any return value of the function is discarded.
        function.invoke(obj);
    }
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer)
                && (obj instanceof FunctionAdapter)) {
            // Two wrappers of the same function compare equal. hashCode below uses the same
            // delegate, so equal wrappers also hash alike.
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        } else {
            return false;
        }
    }
    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

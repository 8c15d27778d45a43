package com.chat.yixianglian.mvvm.activity.approval;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adapts a Function1 to Observer. Equality follows the wrapped function, so two wrappers
 * of the same function count as one observer.
 */
public final class SubmitObserverWrapper implements Observer, FunctionAdapter {
    public final Function1 callback;

    public SubmitObserverWrapper(Function1 callback) {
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
        return (obj instanceof Observer) && (obj instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals. The callback must be non-null.
        return getFunctionDelegate().hashCode();
    }
}

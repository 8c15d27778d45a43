package com.chat.yixianglian.mvvm.activity.approval;

import unnamed.Function1;
import unnamed.FunctionAdapter;
import unnamed.FunctionBase;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Adapts a Function1 to LiveDataObserver. Equality follows the wrapped function, so two wrappers
 * of the same function count as one observer.
 */
public final class ApprovalObserverWrapper implements LiveDataObserver, FunctionAdapter {
    public final Function1 callback;

    public ApprovalObserverWrapper(Function1 function) {
        this.callback = function;
    }

    @Override
    public final FunctionBase getFunction() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        return (obj instanceof LiveDataObserver) && (obj instanceof FunctionAdapter) && ObjectUtils.areEqual(getFunction(), ((FunctionAdapter) obj).getFunction());
    }

    @Override
    public final int hashCode() {
        // Kept consistent with equals. The callback must be non-null.
        return getFunction().hashCode();
    }
}

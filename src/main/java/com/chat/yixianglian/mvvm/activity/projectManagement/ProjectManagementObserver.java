package com.chat.yixianglian.mvvm.activity.projectManagement;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

/**
 * Wraps a callback. equals and hashCode follow the wrapped callback, so two wrappers around the
 * same callback are equal. equals also requires the other object to implement both Observer and FunctionAdapter.
 */
public final class ProjectManagementObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ProjectManagementObserver(Function1 callback) {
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
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

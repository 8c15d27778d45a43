package com.chat.yixianglian.mvvm.activity.important_tasks;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

/**
 * Wraps a Function1 callback so it can be passed where an Observer is expected. b forwards each value to the
 * callback unchanged.
 */
public final class ImportantTasksObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ImportantTasksObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return (Function) this.callback;
    }

    @Override
    public final void onChanged(Object p0) {
        this.callback.invoke(p0);
    }

    /**
     * Equality and hashCode both follow getFunctionDelegate(), so two wrappers around the same callback compare
     * equal and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        boolean equal;
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            equal = false;
        }

        return equal;
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}

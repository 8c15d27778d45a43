/*
 * The activity uses this wrapper so that each LiveData request can be observed with a Kotlin
 * lambda that returns Unit.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import java.util.Objects;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

/**
 * Forwards LiveData values to a function callback.
 */
public final class GroupNewMessageActivity$ResultObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public GroupNewMessageActivity$ResultObserver(final Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hash follow the wrapped function, so two wrappers around the same function
        // count as the same observer. hashCode throws if callback is null.
        return other instanceof Observer && other instanceof FunctionAdapter ? Objects.equals(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate()) : false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}

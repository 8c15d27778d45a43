/*
 * Adapts a Kotlin one-argument function to a LiveData Observer and passes each emitted value to it
 * unchanged. Equality and hash code follow the wrapped function, so two wrappers around one
 * function are equal. A null callback makes the constructor throw NullPointerException.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ChatResultObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public ChatResultObserver(Function1 IntCallback) {
        IntCallback.getClass();
        this.callback = IntCallback;
    }

    @Override
    public Function getFunctionDelegate() {
        return callback;
    }

    @Override
    public void onChanged(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return 
                    Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

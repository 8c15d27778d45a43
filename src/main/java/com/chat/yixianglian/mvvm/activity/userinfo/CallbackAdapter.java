/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: each value passed to onChanged
 * goes straight to the wrapped function. Equality and hash code follow the wrapped function, so
 * two adapters built around the same function compare equal.
 */
package com.chat.yixianglian.mvvm.activity.userinfo;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

// 把回调函数适配为数据观察者
public final class CallbackAdapter implements Observer, FunctionAdapter {
    @Override
    public final Function getFunctionDelegate()
    {
        return callback;
    }

    @Override
    public final boolean equals(Object obj)
    {
        // An object counts as equal only if it is both an Observer and a FunctionAdapter and its
        // delegate equals this callback.
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter))
            return false;
        else
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter)obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode()
    {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj)
    {
        callback.invoke(obj);
    }

    public final Function1 callback;

    public CallbackAdapter(Function1 function)
    {
        callback = function;
    }
}

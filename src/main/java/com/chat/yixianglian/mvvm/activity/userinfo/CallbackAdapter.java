package com.chat.yixianglian.mvvm.activity.userinfo;

import unnamed.FunctionAdapter;
import unnamed.FunctionType;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

// 把回调函数适配为数据观察者
public final class CallbackAdapter implements LiveDataObserver, FunctionAdapter {
    @Override
    public final FunctionType getFunction()
    {
        return callback;
    }

    /**
     * Two adapters are equal when they wrap an equal callback, and hashCode uses the same
     * callback, so the two stay consistent.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (!(obj instanceof LiveDataObserver) || !(obj instanceof FunctionAdapter))
            return false;
        else
            return ObjectUtils.areEqual(getFunction(), ((FunctionAdapter)obj).getFunction());
    }

    @Override
    public final int hashCode()
    {
        return getFunction().hashCode();
    }

    @Override
    public final void onChanged(Object obj)
    {
        callback.invoke(obj);
    }

    public final IntCallback callback;

    public CallbackAdapter(IntCallback function)
    {
        callback = function;
    }
}

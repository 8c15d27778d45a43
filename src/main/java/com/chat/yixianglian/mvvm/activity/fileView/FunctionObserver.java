package com.chat.yixianglian.mvvm.activity.fileView;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

// 把 Lambda 包装成 LiveData 的观察者，收到数据时调用该 Lambda。
public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final Function getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object it) {
        // Every emitted value, Success or Error, is passed straight to the callback.
        this.callback.invoke(it);
    }

    /**
     * Equality follows the wrapped callback, so two wrappers of the same callback compare equal.
     */
    @Override
    public final boolean equals(Object other) {
        boolean result;
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            result = false;
        } else {
            result = Intrinsics.areEqual(((FunctionAdapter)this).getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
        }

        return result;
    }

    @Override
    public final int hashCode() {
        // Hashes the wrapped callback, which keeps hashCode consistent with equals.
        return ((FunctionAdapter)this).getFunctionDelegate().hashCode();
    }
}

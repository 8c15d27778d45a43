package com.chat.yixianglian.mvvm.activity.chat;

import unnamed.FunctionAdapter;
import unnamed.FunctionType;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Adapts an IntCallback to a LiveData observer. Two wrappers are equal when their callbacks are
 * equal, and hashCode follows the callback, so both stay consistent.
 */
public final class ChatResultObserver implements LiveDataObserver, FunctionAdapter {
    public final IntCallback callback;

    public ChatResultObserver(IntCallback IntCallback) {
        // Throws NullPointerException on a null callback, so callback is never null afterwards.
        IntCallback.getClass();
        this.callback = IntCallback;
    }

    @Override
    public FunctionType getFunctionDelegate() {
        return callback;
    }

    @Override
    public void onChanged(Object obj) {
        callback.invoke(obj);
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof LiveDataObserver) && (obj instanceof FunctionAdapter)) {
            return 
                    ObjectUtils.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}

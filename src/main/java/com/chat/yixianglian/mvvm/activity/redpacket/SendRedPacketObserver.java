package com.chat.yixianglian.mvvm.activity.redpacket;

import unnamed.FunctionHolder;
import unnamed.FunctionRef;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps an IntCallback as a LiveData observer. Equality follows the wrapped function, so two
 * wrappers of the same callback compare equal.
 */
public final class SendRedPacketObserver implements LiveDataObserver, FunctionHolder {
    public final IntCallback function;

    public SendRedPacketObserver(IntCallback function) {
        this.function = function;
    }

    @Override
    public final FunctionRef getFunction() {
        return function;
    }

    @Override
    public final void onChanged(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof LiveDataObserver && other instanceof FunctionHolder) {
            return ObjectUtils.areEqual(getFunction(), ((FunctionHolder) other).getFunction());
        }
        return false;
    }

    /**
     * Hashes the function so it agrees with equals.
     */
    @Override
    public final int hashCode() {
        return getFunction().hashCode();
    }
}

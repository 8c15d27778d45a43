package com.chat.yixianglian.mvvm.activity.newuser;

import unnamed.FunctionAdapter;
import unnamed.FunctionBase;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

    /**
     * Wraps a callback as a LiveData observer. Equality and hash come from the wrapped callback,
     * so two wrappers around the same callback are equal.
     */
    public final class FunctionObserver implements LiveDataObserver, FunctionAdapter {
        public final IntCallback callback;

        public FunctionObserver(IntCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onChanged(Object obj) {
            callback.invoke(obj);
        }

        @Override
        public final FunctionBase getFunction() {
            return callback;
        }

        @Override
        public final boolean equals(Object obj) {
            return obj instanceof LiveDataObserver && obj instanceof FunctionAdapter
                    && ObjectUtils.equal(getFunction(), ((FunctionAdapter) obj).getFunction());
        }

        @Override
        public final int hashCode() {
            // The callback must be non-null, or hashing throws.
            return getFunction().hashCode();
        }
    }

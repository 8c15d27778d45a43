/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each value the observer
 * receives is passed straight to the wrapped callback and the callback's return value is
 * discarded.
 */
package com.chat.yixianglian.mvvm.activity.newuser;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

    public final class FunctionObserver implements Observer, FunctionAdapter {
        public final Function1 callback;

        public FunctionObserver(Function1 callback) {
            this.callback = callback;
        }

        @Override
        public final void onChanged(Object obj) {
            callback.invoke(obj);
        }

        @Override
        public final Function getFunctionDelegate() {
            return callback;
        }

        /**
         * Two adapters are equal when both are Observer and FunctionAdapter instances wrapping
         * equal delegates, and hashCode uses the same delegate, so equality follows the wrapped
         * function rather than the wrapper instance.
         */
        @Override
        public final boolean equals(Object obj) {
            return obj instanceof Observer && obj instanceof FunctionAdapter
                    && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }

        @Override
        public final int hashCode() {
            return getFunctionDelegate().hashCode();
        }
    }

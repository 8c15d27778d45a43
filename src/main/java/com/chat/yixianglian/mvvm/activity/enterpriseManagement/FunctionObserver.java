/*
 * Adapts a Kotlin Function1 into an androidx Observer so the activity can pass its handler lambdas
 * to observe. onChanged hands each value straight to the callback.
 */
package com.chat.yixianglian.mvvm.activity.enterpriseManagement;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.Observer;

/**
 * Observer that forwards each value to a callback; equal to any other adapter wrapping the same function.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
   public final Function1 callback;

   public FunctionObserver(Function1 callback) {
      this.callback = callback;
   }

   @Override
   public final Function getFunctionDelegate() {
      return (Function)this.callback;
   }

   @Override
   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      // The delegates are compared with the null-aware areEqual. hashCode, however, calls hashCode
      // on the delegate directly, so it needs a non-null callback.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}

/*
 * Lets SafeActivity observe LiveData with a function, and each value that reaches onChanged is
 * handed to the wrapped handler unchanged. Equality and hashCode follow the handler, so any
 * Observer that is also a FunctionAdapter with an equal function counts as the same observer.
 */
package com.chat.yixianglian.mvvm.activity.safe;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

public final class PasswordObserver implements Observer, FunctionAdapter {
   public final Function1 handler;

   public PasswordObserver(Function1 handler) {
      // A null handler fails immediately with a NullPointerException.
      handler.getClass();
      this.handler = handler;
   }

   @Override
   public final Function getFunctionDelegate() {
      return this.handler;
   }

   @Override
   public final void onChanged(Object value) {
      this.handler.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if ((other instanceof Observer) && other instanceof FunctionAdapter) {
         result = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}

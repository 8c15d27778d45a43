/*
 * Adapts a one-argument function to a LiveData Observer, and onChanged passes each value straight
 * to the handler. Two observers are equal when both are FunctionAdapter observers wrapping equal
 * functions, and the hash comes from the handler, so observers are matched by the function they
 * wrap.
 */
package com.chat.yixianglian.mvvm.activity.remind;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

/**
 * Wraps a Function1 handler as a Observer, so that a lambda can be passed to
 * ObservableData.observe.
 */
public final class ReminderObserver implements Observer, FunctionAdapter {
   public final Function1 handler;

   public ReminderObserver(Function1 handler) {
      // A null handler fails here with a NullPointerException.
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

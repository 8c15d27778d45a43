package com.chat.yixianglian.mvvm.activity.remind;

import unnamed.FunctionBase;
import unnamed.FunctionHolder;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtil;
import unnamed.UnaryFunction;

/**
 * Wraps a UnaryFunction handler as a LiveDataObserver, so that a lambda can be passed to
 * ObservableData.observe.
 */
public final class ReminderObserver implements LiveDataObserver, FunctionHolder {
   public final UnaryFunction handler;

   public ReminderObserver(UnaryFunction handler) {
      // The handler must not be null. getClass() throws NullPointerException otherwise.
      handler.getClass();
      this.handler = handler;
   }

   @Override
   public final FunctionBase getFunctionDelegate() {
      return this.handler;
   }

   @Override
   public final void onChanged(Object value) {
      this.handler.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      // Equality depends only on the wrapped handler, so two wrappers of the same handler are
      // equal. hashCode uses the same handler, so the two methods agree.
      if ((other instanceof LiveDataObserver) && other instanceof FunctionHolder) {
         result = ObjectUtil.equals(this.getFunctionDelegate(), ((FunctionHolder)other).getFunctionDelegate());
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

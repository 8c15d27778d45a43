package com.chat.yixianglian.mvvm.activity.safe;

import unnamed.FunctionBase;
import unnamed.FunctionHolder;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtil;
import unnamed.UnaryFunction;

/**
 * Wraps the password-result handler as a LiveDataObserver for ObservableData.observe.
 */
public final class PasswordObserver implements LiveDataObserver, FunctionHolder {
   public final UnaryFunction handler;

   public PasswordObserver(UnaryFunction handler) {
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
      // equal. hashCode uses that handler too, which keeps the two methods consistent.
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

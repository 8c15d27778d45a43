package com.chat.yixianglian.mvvm.activity.enterpriseManagement;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.ObjectUtils;
import unnamed.Observer;

/**
 * Observer that forwards each value to a callback; equal to any other adapter wrapping the same function.
 */
public final class FunctionObserver implements Observer, FunctionAdapter {
   public final IntCallback callback;

   public FunctionObserver(IntCallback callback) {
      this.callback = callback;
   }

   @Override
   public final Function getFunction() {
      return (Function)this.callback;
   }

   @Override
   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }

   @Override
   public final boolean equals(Object other) {
      // The other object must implement both interfaces; only then are the wrapped functions
      // compared.
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return ObjectUtils.equals(this.getFunction(), ((FunctionAdapter)other).getFunction());
      } else {
         return false;
      }
   }

   /**
    * The hash comes from the wrapped function, so two observers that are equal get the same hash.
    */
   @Override
   public final int hashCode() {
      return this.getFunction().hashCode();
   }
}

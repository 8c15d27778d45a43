/*
 * Adapts a one-argument Kotlin function to a LiveData Observer: onChanged passes each value
 * straight to the function.
 */
package com.chat.yixianglian.mvvm.activity.complaint;

import androidx.annotation.NonNull;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import androidx.lifecycle.Observer;
import kotlin.jvm.internal.Intrinsics;

public final class ResultCallback implements Observer, FunctionAdapter {

  @NonNull private final Function1 function;

  public ResultCallback(@NonNull Function1 function) {
    this.function = function;
  }

  @NonNull
  @Override
  public final Function getFunctionDelegate() {
    return function;
  }

  @Override
  public final void onChanged(Object p0) {
    function.invoke(p0);
  }

  @Override
  public final boolean equals(Object other) {
    // Two wrappers around the same function compare equal and hash alike, as long as the other
    // object is both an Observer and a FunctionAdapter.
    return (other instanceof Observer
      && other instanceof FunctionAdapter
      && Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()));
  }

  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}

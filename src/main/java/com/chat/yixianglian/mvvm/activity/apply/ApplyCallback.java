/*
 * Wraps a Kotlin Function1 as a LiveData Observer, with onChanged forwarding each value to it.
 * Equality and the hash code come from the wrapped function, so two wrappers of one function count
 * as the same observer in any lookup by equality.
 */
package com.chat.yixianglian.mvvm.activity.apply;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

public final class ApplyCallback implements Observer, FunctionAdapter {

  public final Function1 function;

  public ApplyCallback(Function1 function) {
    this.function = function;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.function;
  }

  @Override
  public final void onChanged(Object value) {
    this.function.invoke(value);
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal;
    if (other instanceof Observer && other instanceof FunctionAdapter) {
      equal = Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
    } else {
      equal = false;
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    return this.getFunctionDelegate().hashCode();
  }
}

package com.chat.yixianglian.mvvm.activity.complaint;

import androidx.annotation.NonNull;

import unnamed.Function;
import unnamed.FunctionAdapter;
import unnamed.IntCallback;
import unnamed.LiveDataObserver;
import unnamed.ObjectUtils;

/**
 * Wraps a function as a LiveData observer, so equality follows the wrapped function.
 */
public final class ResultCallback implements LiveDataObserver, FunctionAdapter {

  @NonNull private final IntCallback function;

  public ResultCallback(@NonNull IntCallback function) {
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
    // Two wrappers around the same function compare equal.
    return (other instanceof LiveDataObserver
      && other instanceof FunctionAdapter
      && ObjectUtils.equal(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate()));
  }

  @Override
  public final int hashCode() {
    // The hash follows the function, matching equals.
    return this.getFunctionDelegate().hashCode();
  }
}

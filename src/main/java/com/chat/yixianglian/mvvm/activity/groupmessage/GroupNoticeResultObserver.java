/*
 * Wraps a Kotlin function as a LiveData Observer for the results of GroupNoticeActivity's
 * announcement update. It implements FunctionAdapter, so equals and hashCode both follow the
 * wrapped function. As a result, two observers built around the same function compare equal and
 * hash alike.
 */
package com.chat.yixianglian.mvvm.activity.groupmessage;

import java.util.Objects;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

// Forwards each observed value to the wrapped function; equality follows the function.
public final class GroupNoticeResultObserver implements Observer, FunctionAdapter {
  public final Function1 callback;

  public GroupNoticeResultObserver(Function1 callback) {
    this.callback = callback;
  }

  @Override
  public final Function getFunctionDelegate() {
    return this.callback;
  }

  @Override
  public final void onChanged(Object obj) {
    this.callback.invoke(obj);
  }

  @Override
  public final boolean equals(Object obj) {
    // The other object must also be both an Observer and a FunctionAdapter. Only then are the
    // wrapped functions compared.
    return ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) && Objects.equals(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
  }

  @Override
  public final int hashCode() {
    // Derived from the wrapped function so equal observers share a hash.
    return this.callback.hashCode();
  }
}

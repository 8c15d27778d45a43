/*
 * Adapts a Kotlin function into a LiveData Observer for GroupActivity's group results. Because
 * FunctionAdapter exposes the wrapped function, two wrappers around the same function are treated
 * as one observer by anything that compares observers with equals or hashCode.
 */
package com.chat.yixianglian.mvvm.activity.group;

import java.util.Objects;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import androidx.lifecycle.Observer;

// Forwards each observed value to the wrapped function; equality follows the function.
public final class GroupResultObserver implements Observer, FunctionAdapter {
  public final Function1 callback;

  public GroupResultObserver(Function1 callback) {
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
    // Hashing the wrapped function keeps hashCode consistent with equals.
    return this.callback.hashCode();
  }
}

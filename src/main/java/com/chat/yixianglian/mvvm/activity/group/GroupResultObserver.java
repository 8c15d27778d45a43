package com.chat.yixianglian.mvvm.activity.group;

import java.util.Objects;

import unnamed.av1;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

// Forwards each observed value to the wrapped function; equality follows the function.
public final class GroupResultObserver implements oo3, hv1 {
  public final hu1 callback;

  public GroupResultObserver(hu1 callback) {
    this.callback = callback;
  }

  @Override
  public final av1 a() {
    return this.callback;
  }

  @Override
  public final void b(Object obj) {
    this.callback.invoke(obj);
  }

  @Override
  public final boolean equals(Object obj) {
    return ((obj instanceof oo3) && (obj instanceof hv1)) && Objects.equals(a(), ((hv1) obj).a());
  }

  @Override
  public final int hashCode() {
    // Hashes the wrapped function because equals compares wrapped functions, so equal observers
    // get equal hash codes.
    return this.callback.hashCode();
  }
}

package com.chat.yixianglian.mvvm.activity.apply;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Wraps a function as the observer given to liveData.h. Its hash is the wrapped function's hash,
 * and equals compares the wrapped functions on both sides.
 */
public final class ApplyCallback implements oo3, hv1 {

  public final hu1 function;

  public ApplyCallback(hu1 function) {
    this.function = function;
  }

  @Override
  public final av1 a() {
    return this.function;
  }

  @Override
  public final void b(Object value) {
    this.function.invoke(value);
  }

  @Override
  public final boolean equals(Object other) {
    boolean equal;
    if (other instanceof oo3 && other instanceof hv1) {
      equal = ch2.b(this.a(), ((hv1) other).a());
    } else {
      equal = false;
    }

    return equal;
  }

  @Override
  public final int hashCode() {
    return this.a().hashCode();
  }
}

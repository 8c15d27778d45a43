package com.chat.yixianglian.mvvm.activity.projectManagement;

import unnamed.av1;
import unnamed.ch2;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Adapts a function to a LiveData observer; two adapters are equal when they wrap the same function.
 */
public final class DetailsLiveDataObserver implements oo3, hv1 {
    public final hu1 function;

    public DetailsLiveDataObserver(hu1 function) {
        function.getClass();
        this.function = function;
    }

    @Override
    public final av1 a() {
        return function;
    }

    @Override
    public final void b(Object value) {
        function.invoke(value);
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof oo3 && other instanceof hv1) {
            return ch2.b(a(), ((hv1) other).a());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return a().hashCode();
    }
}

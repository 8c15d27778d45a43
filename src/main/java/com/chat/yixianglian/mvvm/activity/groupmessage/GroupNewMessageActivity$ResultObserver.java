package com.chat.yixianglian.mvvm.activity.groupmessage;

import java.util.Objects;

import unnamed.av1;
import unnamed.hu1;
import unnamed.hv1;
import unnamed.oo3;

/**
 * Forwards LiveData values to a function callback.
 */
public final class GroupNewMessageActivity$ResultObserver implements oo3, hv1 {
    /**
     * Kept so the observer can be compared by the function it wraps.
     */
    public final hu1 callback;

    public GroupNewMessageActivity$ResultObserver(final hu1 callback) {
        this.callback = callback;
    }

    @Override
    public final void b(Object p0) {
        this.callback.invoke(p0);
    }

    @Override
    public final av1 a() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Two observers are equal when they wrap equal callbacks, and hashCode uses the same
        // callback to stay consistent.
        return other instanceof oo3 && other instanceof hv1 ? Objects.equals(this.a(), ((hv1) other).a()) : false;
    }

    @Override
    public final int hashCode() {
        return this.a().hashCode();
    }
}

package com.chat.yixianglian.base;

import unnamed.bx5;
import unnamed.cd6;
import unnamed.hu1;
import unnamed.kv1;

/**
 * Forwards each inset update to the receiver's onWindowInsetsChanged; the receiver must be a
 * BaseActivity or the cast fails.
 */
public final class WindowInsetsListener extends kv1 implements hu1 {
    public WindowInsetsListener(Object obj) {
        super(1, obj, BaseActivity.class, "onWindowInsetsChanged", "onWindowInsetsChanged(Landroidx/core/view/WindowInsetsCompat;)V", 0);
    }

    @Override
    public Object invoke(Object windowInsetsCompat) {
        dispatch((cd6) windowInsetsCompat);
        return bx5.a;
    }

    public final void dispatch(cd6 cd) {
        ((BaseActivity) this.receiver).onWindowInsetsChanged(cd);
    }
}

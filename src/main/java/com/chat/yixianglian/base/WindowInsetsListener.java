/*
 * Wraps BaseActivity.onWindowInsetsChanged as a one-argument Kotlin function, which
 * BaseActivity.onCreate hands to UiHelper.setupImmersiveLayout; each invoke casts its argument to
 * WindowInsetsCompat, forwards it to the bound activity and returns Unit.
 */
package com.chat.yixianglian.base;

import androidx.core.view.WindowInsetsCompat;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;

public final class WindowInsetsListener extends FunctionReferenceImpl implements Function1 {
    public WindowInsetsListener(Object obj) {
        super(1, obj, BaseActivity.class, "onWindowInsetsChanged", "onWindowInsetsChanged(Landroidx/core/view/WindowInsetsCompat;)V", 0);
    }

    @Override
    public Object invoke(Object windowInsetsCompat) {
        dispatch((WindowInsetsCompat) windowInsetsCompat);
        return Unit.INSTANCE;
    }

    public final void dispatch(WindowInsetsCompat cd) {
        ((BaseActivity) this.receiver).onWindowInsetsChanged(cd);
    }
}

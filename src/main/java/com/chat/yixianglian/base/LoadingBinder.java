package com.chat.yixianglian.base;

import android.view.View;

import unnamed.do0;
import unnamed.lp3;

public final class LoadingBinder extends lp3 {
    public LoadingBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBind(Object dialog, View v) {
        // Casts to do0 and forwards; the typed overload does nothing.
        onBind((do0) dialog, v);
    }

    public void onBind(do0 dialog, View v) {
    }
}

package com.chat.yixianglian.base;

import android.view.View;

import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.interfaces.OnBindView;

public final class LoadingBinder extends OnBindView {
    public LoadingBinder(int layoutId) {
        super(layoutId);
    }

    @Override
    public void onBind(Object dialog, View v) {
        // Casts to CustomDialog and forwards; the typed overload does nothing.
        onBind((CustomDialog) dialog, v);
    }

    public void onBind(CustomDialog dialog, View v) {
    }
}

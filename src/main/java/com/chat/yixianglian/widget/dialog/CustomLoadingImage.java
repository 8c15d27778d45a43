/*
 * Image-viewer popup that swaps in its own layout and keeps the activity it was built with,
 * exposed through getActivityContext. onCreate adds nothing beyond the parent's setup, so all
 * viewing behavior comes from ImageViewerPopupView.
 */
package com.chat.yixianglian.widget.dialog;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.chat.yixianglian.base.BaseActivity;
import com.lxj.xpopup.core.ImageViewerPopupView;

import unnamed.LayoutIds;

@SuppressLint("ViewConstructor")
public final class CustomLoadingImage extends ImageViewerPopupView {
    private final BaseActivity<?, ?> context;

    public CustomLoadingImage(@NonNull BaseActivity<?, ?> context) {
        super(context);
        this.context = context;
    }

    public final BaseActivity<?, ?> getActivityContext() {
        return context;
    }

    @Override
    public int getImplLayoutId() {
        return LayoutIds.popup_loading_image;
    }

    @Override
    public void onCreate() {
        super.onCreate();
    }
}

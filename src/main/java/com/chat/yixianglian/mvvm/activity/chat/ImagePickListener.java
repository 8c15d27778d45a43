package com.chat.yixianglian.mvvm.activity.chat;

import com.chat.yixianglian.entity.PictureSelectorBean;

import java.util.ArrayList;

import unnamed.EventBus;
import unnamed.OnPickResultListener;

/**
 * Posts the chosen gallery items as a PictureSelectorBean on the event bus. Cancelling posts
 * nothing.
 */
public final class ImagePickListener implements OnPickResultListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList pictureList) {
        pictureList.getClass();
        EventBus.getDefault().post(new PictureSelectorBean(pictureList));
    }
}

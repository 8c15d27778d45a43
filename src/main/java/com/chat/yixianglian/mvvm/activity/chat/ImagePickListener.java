/*
 * Receives the images picked outside group chats and posts the list as a PictureSelectorBean on
 * the default EventBus. Cancelling posts nothing.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import com.chat.yixianglian.entity.PictureSelectorBean;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

public final class ImagePickListener implements OnResultCallbackListener {
    @Override
    public void onCancel() {
    }

    @Override
    public void onResult(ArrayList pictureList) {
        pictureList.getClass();
        EventBus.getDefault().post(new PictureSelectorBean(pictureList));
    }
}

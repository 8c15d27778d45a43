/*
 * Receives the file chosen in the extension-filtered picker and posts it as a
 * SendFileMessageEntity on the default EventBus. The second argument is not used.
 */
package com.chat.yixianglian.mvvm.activity.chat;

import com.chat.yixianglian.entity.SendFileMessageEntity;

import java.io.File;

import org.greenrobot.eventbus.EventBus;
import unnamed.FilePickCallback;

public final class QunFileSendCallback extends FilePickCallback {
    @Override
    public void onFilePicked(File file, String str) {
        EventBus.getDefault().post(new SendFileMessageEntity(file));
    }
}

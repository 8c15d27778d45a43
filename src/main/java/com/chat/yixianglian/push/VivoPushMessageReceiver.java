/*
 * Receives vivo push callbacks. Pass-through messages go on to the base receiver's own handling.
 * Notification clicks and new registration IDs are received and ignored, with nothing stored.
 */
package com.chat.yixianglian.push;

import android.content.Context;

import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.model.UnvarnishedMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

/**
 * @Description: vivo 注册
 */
public final class VivoPushMessageReceiver extends OpenClientPushMessageReceiver {

    @Override
    public void onTransmissionMessage(Context context, UnvarnishedMessage unvarnishedMessage) {
        super.onTransmissionMessage(context, unvarnishedMessage);
    }

    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage msg) {
    }

    @Override
    public void onReceiveRegId(Context context, String regId) {
    }
}

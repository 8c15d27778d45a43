/*
 * Receives Honor push data messages and token updates: a non-null message only has its type read
 * before being dropped, and new tokens are not stored.
 */
package com.chat.yixianglian.push;

import com.hihonor.push.sdk.HonorMessageService;
import com.hihonor.push.sdk.HonorPushDataMsg;

public final class MyHonorMsgService extends HonorMessageService {

    /**
     * 监听Honor SDK返回的透传消息
     *
     * @param message 消息体
     */
    @Override
    public void onMessageReceived(HonorPushDataMsg message) {
        if (message != null) {
            message.getType();
        }
    }

    /**
     * 监听Honor SDK返回的Token
     *
     * @param token 返回的Token
     */
    @Override
    public void onNewToken(String token) {
    }

}

package com.chat.yixianglian.push;

import com.huawei.hms.push.HmsMessageService;
import com.huawei.hms.push.RemoteMessage;

/**
 * HMS Push 消息服务
 * 功能：
 * 1. 接收服务端推送的消息
 * 2. 接收服务端下发的 Push Token
 */
public final class HuaweiMessageService extends HmsMessageService {

    /**
     * Push Token 更新时回调此方法。
     */
    @Override
    public void onNewToken(String token) {
    }

    /**
     * Overrides the HMS data-message callback; the payload is read here and not passed on.
     */
    @Override
    public void onMessageReceived(RemoteMessage message) {
        // 获取消息内容
        message.getData();
    }


}

/*
 * Receives Oppo data messages through processMessage, which returns without handling them or
 * keeping any state.
 */
package com.chat.yixianglian.push;

import android.content.Context;

import com.heytap.msp.push.mode.DataMessage;
import com.heytap.msp.push.service.DataMessageCallbackService;

/**
 * Desc Oppo推送服务
 */
public final class OppoMessageService extends DataMessageCallbackService {

    @Override
    public void processMessage(Context context, DataMessage dataMessage) {
    }
}

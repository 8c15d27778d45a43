/*
 * Receives Xiaomi push callbacks and keeps the latest values they report in private fields.
 * Notification arrivals and clicks record the message content, plus whichever of topic, alias or
 * user account is filled in first. Command results update the registration ID, alias, topic or
 * accepted time window, but only when the result code is zero. A successful registration, reported
 * through either onCommandResult or onReceiveRegisterResult, also publishes the registration ID on
 * _tokenFlow. Pass-through messages leave all state untouched.
 */
package com.chat.yixianglian.push;

import android.content.Context;

import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * @Description: 小米push注册
 */
public final class MiPushMessageReceiver extends PushMessageReceiver {

    /**
     * Set topic
     */
    private String mTopic;

    /**
     * Set Alias
     */
    private String mAlias;

    /**
     * Set account
     */
    private String mUserAccount;

    /**
     * Set start and end time
     */
    private String mStartTime;
    /**
     * Both bounds come from an accept-time command result: the start from its first argument and
     * the end from its second.
     */
    private String mEndTime;

    /**
     * Push message
     */
    private String mMessage;

    /**
     * Command message send,Result return
     */
    private String mCommand;
    private long mResultCode = -1L;
    private String mReason;
    /**
     * Register push server return ID
     */
    private String mRegId;


    /**
     * Token 流
     */
    private final MutableStateFlow<String> _tokenFlow = StateFlowKt.MutableStateFlow(null);


    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        // disabled 不向上汇报任何信息。
    }

    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        // The content is stored first. After that, only the first non-empty target is kept, in the
        // order topic, alias, user account. For example, a message with topic "news" and alias
        // "a1" sets mTopic and leaves mAlias as it was. Empty strings count as absent.
        mMessage = message.getContent();
        String topic = message.getTopic();
        if (topic != null && topic.length() != 0) {
            mTopic = message.getTopic();
            return;
        }
        String alias = message.getAlias();
        if (alias != null && alias.length() != 0) {
            mAlias = message.getAlias();
            return;
        }
        String userAccount = message.getUserAccount();
        if (userAccount != null && userAccount.length() != 0) {
            mUserAccount = message.getUserAccount();
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        // Same rule as a click: a message with no topic, no alias and no user account changes only
        // mMessage.
        mMessage = message.getContent();
        String topic = message.getTopic();
        if (topic != null && topic.length() != 0) {
            mTopic = message.getTopic();
            return;
        }
        String alias = message.getAlias();
        if (alias != null && alias.length() != 0) {
            mAlias = message.getAlias();
            return;
        }
        String userAccount = message.getUserAccount();
        if (userAccount != null && userAccount.length() != 0) {
            mUserAccount = message.getUserAccount();
        }
    }

    /**
     * 接收小米推送返回结果
     *
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // A null argument list gives null for both arguments without calling getOrNull.
        String cmdArg1 = (arguments != null ? CollectionsKt.getOrNull(arguments, 0) : null);
        // getOrNull yields null for an index past the end. A one-item list such as ["id"] gives
        // cmdArg1 "id" and cmdArg2 null.
        String cmdArg2 = (arguments != null ? CollectionsKt.getOrNull(arguments, 1) : null);

        // A switch on a null String throws NullPointerException, so a message without a command is
        // ignored here.
        if (command != null) {
            switch (command) {
                case "register":{
                    // The long result code is cast to int before the test. In every case only zero
                    // changes the stored fields, so a failed command keeps the previous value.
                    if ((int) message.getResultCode() == 0) {
                        mRegId = cmdArg1;
                        _tokenFlow.setValue(cmdArg1);
                    }
                    break;
                }
                case "set-alias":{
                    if ((int) message.getResultCode() == 0) {
                        mAlias = cmdArg1;
                    }
                    break;
                }
                case "unset-alias":{
                    if ((int) message.getResultCode() == 0) {
                        mAlias = cmdArg1;
                    }
                    break;
                }
                case "subscribe-topic":{
                    if ((int) message.getResultCode() == 0) {
                        mTopic = cmdArg1;
                    }
                    break;
                }
                case "unsubscibe-topic":{
                    if ((int) message.getResultCode() == 0) {
                        mTopic = cmdArg1;
                    }
                    break;
                }
                case "accept-time":{
                    if ((int) message.getResultCode() == 0) {
                        // 设置重新设置开始和结束时间
                        mStartTime = cmdArg1;
                        mEndTime = cmdArg2;
                    }
                    break;
                }
            }
        }
    }

    /**
     * 接收小米推送注册信息
     *
     */
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        // Handles the same successful register result as onCommandResult, writing mRegId and
        // _tokenFlow from the first argument. Any other command or a nonzero code changes nothing.
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        String cmdArg1 = (arguments != null ? CollectionsKt.getOrNull(arguments, 0) : null);
        if ("register".equals(command) &&
                (int) message.getResultCode() == 0) {
            mRegId = cmdArg1;
            _tokenFlow.setValue(cmdArg1);
        }
    }
}

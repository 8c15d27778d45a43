/*
 * Receives OkHttp WebSocket events for the chat connection and turns them into app-side effects.
 * onMessage decrypts each non-empty frame, parses it with Gson into a SocketMainEntity and hands
 * it to dispatchCommand on the main looper. dispatchCommand matches the command code against
 * SocketCommand values and then calls into ChatSocketManager, invokes a stored callback with the
 * decrypted JSON, or posts an EventBus event. onOpen, onClosed and onFailure record the connection
 * state in ChatSocketManager, and the latter two may post error events and reschedule
 * ChatSocketManager's keep-alive runnable three seconds later. A kickout command disconnects
 * first, then shows a blocking dialog whose confirmation moves the user to LoginActivity.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.entity.CallInfoSuccessEntity;
import com.chat.yixianglian.entity.EnterpriseNoticeEntity;
import com.chat.yixianglian.entity.KickoutEntity;
import com.chat.yixianglian.entity.MemberNameEntity;
import com.chat.yixianglian.entity.RecallMessage;
import com.chat.yixianglian.entity.SocketError;
import com.chat.yixianglian.entity.SocketMainEntity;
import com.chat.yixianglian.entity.UpdateGroupMemberFemarkEntity;
import com.chat.yixianglian.entity.UserInfoUpdateNoticeEntity;
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity;
import com.chat.yixianglian.mvvm.activity.login.LoginActivity;
import com.chat.yixianglian.mvvm.activity.register.RegisterActivity;
import com.chat.yixianglian.mvvm.activity.splash.SplashActivity;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.MessageDialog;

import java.util.Objects;

import kotlin.jvm.functions.Function1;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.greenrobot.eventbus.EventBus;

public final class ChatSocketListener extends WebSocketListener {
    /**
     * Only Boolean.TRUE lets onClosed schedule a retry; null and FALSE both skip it. onFailure
     * ignores this flag and decides from the stored login flag instead.
     */
    public final Boolean reconnectOnClose;

    public ChatSocketListener(Boolean reconnectOnClose) {
        super();
        this.reconnectOnClose = reconnectOnClose;
    }

    // 被踢下线后点击确定：跳转登录页并关闭其他页面
    public static boolean onKickoutConfirm(MessageDialog dialog, View view) {
        // LoginActivity is started from the current top activity before the others are finished,
        // so finishAllExcept has a LoginActivity to keep; reversing the order would finish the
        // very activity that must launch it.
        ActivityStack stack = ActivityStack.getInstance();
        if (stack != null) {
            BaseActivity activity = stack.getTopActivity();
            if (activity != null) {
                activity.startTargetActivity(LoginActivity.class);
            }
        }
        ActivityStack stack2 = ActivityStack.getInstance();
        if (stack2 != null) {
            stack2.finishAllExcept(LoginActivity.class);
        }
        // Returning false lets DialogX close the dialog after the click; true would keep it on
        // screen.
        return false;
    }

    // 在主线程按指令分发收到的消息
    public static void dispatchCommand(SocketMainEntity entity, String text, ChatSocketListener listener) {
        // Runs on the main thread because onMessage posts it there. Branches are tested in order
        // and the first matching code wins; a code that matches none is dropped without a log. The
        // listener argument is only used by the kickout branch.
        int command = entity.getCommand();
        if (command == SocketCommand.LOGIN_SUCCESS.getCode()) {
            ChatSocketManager.callOnLoginSuccess(ChatSocketManager.INSTANCE);
        } else if (command == SocketCommand.LOGIN_FAILED.getCode()) {
            EventBus.getDefault().post(new WebSocketLoginListenerEntity(false));
        } else if (command == SocketCommand.HEART.getCode()) {
            ChatSocketManager.callOnConnectionEstablished(ChatSocketManager.INSTANCE);
        } else if (command == SocketCommand.CHAT_LIST.getCode()) {
            // The list, history and apply-list callbacks are read at dispatch time, not when the
            // frame arrived; when none is set the frame is discarded.
            Function1 callback = ChatSocketManager.getChatListCallback();
            if (callback != null) {
                callback.invoke(text);
            }
        } else if (command == SocketCommand.HISTORY_MESSAGE.getCode()) {
            Function1 callback = ChatSocketManager.getHistoryCallback();
            if (callback != null) {
                callback.invoke(text);
            }
        } else if (command == SocketCommand.RECALL_MESSAGE.getCode()) {
            // Objects.requireNonNull makes a null decrypted text fail here with
            // NullPointerException instead of reaching RecallMessage.
            EventBus.getDefault().post(new RecallMessage(Objects.requireNonNull(text)));
        } else if (command == SocketCommand.ADD_FRIEND_LIST.getCode()) {
            Function1 callback = ChatSocketManager.getApplyListCallback();
            if (callback != null) {
                callback.invoke(text);
            }
        } else if (command == SocketCommand.GROUP_APPLY.getCode()) {
            ChatSocketManager.callShowGroupApplyDialog(ChatSocketManager.INSTANCE);
        } else if (command == SocketCommand.FRIEND_REQUEST.getCode()) {
            ChatSocketManager.callShowContactApplyDialog(ChatSocketManager.INSTANCE);
        } else if (command == SocketCommand.MESSAGE_TOP.getCode() || command == SocketCommand.SET_MESSAGE_TOP.getCode()) {
            ChatSocketManager.callHandleReceiveMessageTop(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.DISSOLVE_GROUP.getCode() || command == SocketCommand.QUIT_GROUP.getCode()
                || command == SocketCommand.ADD_GROUP_MEMBER.getCode()) {
            ChatSocketManager.callHandleGroupNotice(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.ACK.getCode()) {
            ChatSocketManager.callHandleAckReceipt(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.RECEIVE_MESSAGE.getCode() || command == SocketCommand.SEND_MESSAGE_CALLBACK.getCode()) {
            // Incoming messages and send callbacks share this branch, the only one that also
            // passes the parsed entity along with the text.
            ChatSocketManager.callHandleReceiveMessage(ChatSocketManager.INSTANCE, text, entity);
        } else if (command == SocketCommand.OFFLINE_MESSAGE.getCode()) {
            ChatSocketManager.callHandleOffMessage(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.ONLINE.getCode()) {
            ChatSocketManager.callHandleKeepAlive(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.OFFLINE.getCode()) {
            ChatSocketManager.callHandleOfflineKeepLive(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.SERVICE_TIME.getCode()) {
            ChatSocketManager.callHandleServiceTime(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.ERROR_MESSAGE.getCode()) {
            ChatSocketManager.callHandleNoFriend(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.AGREE_TO_FRIEND_REQUEST.getCode()) {
            ChatSocketManager.callRefreshContacts(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.UPDATE_USER_INFO.getCode()) {
            // These branches parse the full decrypted JSON into a typed entity with a fresh Gson
            // and post it to EventBus subscribers; malformed JSON throws JsonSyntaxException on
            // the main thread.
            EventBus.getDefault().post(new Gson().fromJson(text, UserInfoUpdateNoticeEntity.class));
        } else if (command == SocketCommand.UPDATE_GROUP_MEMBER_REMARK.getCode()) {
            EventBus.getDefault().post(new Gson().fromJson(text, UpdateGroupMemberFemarkEntity.class));
        } else if (command == SocketCommand.MEMBER_NAME.getCode()) {
            EventBus.getDefault().post(new Gson().fromJson(text, MemberNameEntity.class));
        } else if (command == SocketCommand.CALL_INFO.getCode()) {
            EventBus.getDefault().post(new Gson().fromJson(text, CallInfoSuccessEntity.class));
        } else if (command == SocketCommand.KICKOUT.getCode()) {
            KickoutEntity kickoutEntity = new Gson().fromJson(text, KickoutEntity.class);
            listener.showKickoutDialog(kickoutEntity);
        } else if (command == SocketCommand.ENTERPRISE_SUCCESS.getCode()) {
            EventBus.getDefault().post(new EnterpriseNoticeEntity(true));
        } else if (command == SocketCommand.ENTERPRISE_ERROR.getCode()) {
            EventBus.getDefault().post(new EnterpriseNoticeEntity(false));
        } else if (command == SocketCommand.REMINDER.getCode()) {
            ChatSocketManager.callShowReminder(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.UNREPLIED_MESSAGES_REMINDER.getCode()) {
            ChatSocketManager.callHandleUnrepliedReminder(ChatSocketManager.INSTANCE, text);
        } else if (command == SocketCommand.MESSAGES_REMINDER.getCode()) {
            ChatSocketManager.callHandleMessageReminder(ChatSocketManager.INSTANCE, text);
        }
    }

    public final void showKickoutDialog(KickoutEntity entity) {
        // The connection is shut down before the dialog appears; nothing in this class reopens it,
        // so recovery goes through the login screen.
        ChatSocketManager.INSTANCE.disconnect();
        // With setCancelable(false), the OK button, routed to onKickoutConfirm, is the only way to
        // leave the dialog.
        MessageDialog.show("提示", entity.getData().getReason(), "确定")
                     .setOkButton((dialog, view) -> onKickoutConfirm(dialog, view))
                     .setCancelable(false);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        super.onClosed(webSocket, code, reason);
        Log.i(ChatSocketManager.getTag(), "onClose：" + code + " -- " + reason);
        // State becomes Closed before any early return, so even an expected close is recorded.
        ChatSocketManager.setConnectState(SocketState.Closed);
        // A close whose reason is exactly this string ends here, with no error event and no retry;
        // Objects.equals also accepts a null reason, which falls through to the error path.
        if (Objects.equals(reason, "natty disconnects")) {
            return;
        }
        EventBus.getDefault().post(new SocketError("聊天服务异常，断开连接", 1));
        // With auto-reconnect on, subscribers also get a failed-login event, the same one
        // dispatchCommand posts for LOGIN_FAILED.
        if (ChatSocketManager.getAutoReconnect()) {
            EventBus.getDefault().post(new WebSocketLoginListenerEntity(false));
        }

        // On the splash, login and register screens no retry is scheduled, matching
        // ImEventHandler.onConnectionLost.
        BaseActivity topActivity = ActivityStack.getInstance().getTopActivity();
        if ((topActivity instanceof SplashActivity) ||
                (topActivity instanceof LoginActivity) ||
                (topActivity instanceof RegisterActivity)) {
            return;
        }

        if (Objects.equals(this.reconnectOnClose, Boolean.TRUE)) {
            Handler mainHandler = ChatSocketManager.getMainHandler();
            Runnable runnable = ChatSocketManager.getKeepAliveRunnable();
            // Removing any pending keep-alive runnable first keeps at most one scheduled; without
            // it, repeated closes would queue several runs. The new run fires 3000 ms later on the
            // main handler.
            mainHandler.removeCallbacks(runnable);
            ChatSocketManager.getMainHandler().postDelayed(ChatSocketManager.getKeepAliveRunnable(), 3000L);
        }
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        // ResponseBody.string() declares IOException, which this override cannot declare, so any
        // throwable is caught and rethrown unchanged through sneakyThrow.
        try {
            super.onFailure(webSocket, t, response);

            ChatSocketManager.setConnectState(SocketState.Failure);

            if (ChatSocketManager.getAutoReconnect()) {
                EventBus.getDefault().post(new WebSocketLoginListenerEntity(false));
            }

            t.printStackTrace();
            // response may be null, so the body is logged only when both it and its body exist;
            // string() consumes the body, so it cannot be read again afterwards.
            Log.i(
                    ChatSocketManager.getTag(),
                    "onFailure：" + (response != null && response.body() != null ? response.body()
                   .string() : null));

            // Unlike onClosed, a retry here depends on the stored isLogin flag and on the manager
            // not being closed by hand, and ignores reconnectOnClose and the top activity; the
            // single-pending rule and 3000 ms delay are the same.
            if (SpHelper.getInstance().getBoolean("isLogin") && !ChatSocketManager.INSTANCE.isManuallyClosed()) {
                Handler mainHandler = ChatSocketManager.getMainHandler();
                Runnable runnable = ChatSocketManager.getKeepAliveRunnable();
                mainHandler.removeCallbacks(runnable);
                ChatSocketManager.getMainHandler().postDelayed(ChatSocketManager.getKeepAliveRunnable(), 3000L);
            }

            // The error event goes out after the retry is scheduled, whereas onClosed posts it
            // first.
            EventBus.getDefault().post(new SocketError("聊天服务异常，断开连接", 1));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        super.onMessage(webSocket, text);

        // An empty frame is logged and dropped before decryption.
        if (text.length() == 0) {
            Log.d(ChatSocketManager.getTag(), "收到onMessage：为空");
            return;
        }

        // Decryption and parsing run on the thread OkHttp calls this listener on; only dispatch
        // moves to the main thread.
        String clearText = CryptoUtils.decrypt(text);
        SocketMainEntity socketMainEntity = new Gson().fromJson(clearText, SocketMainEntity.class);

        // Heartbeats are not logged, which keeps periodic traffic out of the log; every other
        // command is logged in decrypted form between two framing lines.
        if (socketMainEntity.getCommand() != SocketCommand.HEART.getCode()) {
            Log.i(ChatSocketManager.getTag(), "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557");
            Log.i(ChatSocketManager.getTag(), "收到onMessage：" + clearText);
            Log.i(ChatSocketManager.getTag(), "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d");
        }

        // A main-looper Handler is created per frame; posts without delay run in arrival order, so
        // dispatch keeps the order frames were received in.
        new Handler(Looper.getMainLooper()).post(() ->  dispatchCommand(socketMainEntity, clearText, this));
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        try {
            super.onOpen(webSocket, response);

            ChatSocketManager.setConnectState(SocketState.Open);
            Log.i(
                    ChatSocketManager.getTag(),
                    "onOpen：" + (response.body() != null ? response.body()
                  .string() : null));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site, so the compiler accepts throwing a
        // checked exception; the erased cast does nothing at runtime and the original throwable
        // propagates. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

}

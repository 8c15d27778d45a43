/*
 * Keeps a single OkHttp WebSocket connection to the chat server, sends every outgoing chat payload
 * over it, and turns incoming server frames into local storage rows, notifications, dialogs and
 * EventBus events. All state lives in static fields shared through INSTANCE: the socket, the
 * connection state, the address, the reconnect flags and counter, and the pending response
 * callbacks. connect creates the socket, and ChatSocketListener then drives onLoginSuccess and the
 * handle methods. onLoginSuccess marks the state Connected, pulls offline messages and starts a
 * heartbeat loop on the main thread, which sends a keep-alive every 3 s or reconnects when the
 * link is down. Outgoing messages are built by the send methods, passed through
 * sendMessageInternal, which stores a conversation row via saveChatMessage, and then either go
 * straight to sendRaw or are uploaded first.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.UriUtils;
import com.chat.yixianglian.base.BaseActivity;
import com.chat.yixianglian.base.BaseApp;
import com.chat.yixianglian.entity.AckEntity;
import com.chat.yixianglian.entity.AckReceiptEntity;
import com.chat.yixianglian.entity.ApplyListEntity;
import com.chat.yixianglian.entity.CardMessageBean;
import com.chat.yixianglian.entity.ChatHistoryBean;
import com.chat.yixianglian.entity.ChatListEntity;
import com.chat.yixianglian.entity.ContentBean;
import com.chat.yixianglian.entity.DeleteChatEntity;
import com.chat.yixianglian.entity.DismissLoadingEntity;
import com.chat.yixianglian.entity.EnterpriseNoticeEntity;
import com.chat.yixianglian.entity.ExtraEntity;
import com.chat.yixianglian.entity.FileMessageBean;
import com.chat.yixianglian.entity.GetCallEntity;
import com.chat.yixianglian.entity.GetServiceTimeEntity;
import com.chat.yixianglian.entity.GroupNoticeEntity;
import com.chat.yixianglian.entity.HistoryEntity;
import com.chat.yixianglian.entity.ImEntity;
import com.chat.yixianglian.entity.ImageMessageBean;
import com.chat.yixianglian.entity.KeepLiveBean;
import com.chat.yixianglian.entity.KeepLiveEventBean;
import com.chat.yixianglian.entity.MessageReminderEntity;
import com.chat.yixianglian.entity.MessageTopEntity;
import com.chat.yixianglian.entity.NewReceiveBean;
import com.chat.yixianglian.entity.NoFriendEntity;
import com.chat.yixianglian.entity.OffLineMessage;
import com.chat.yixianglian.entity.OffMessageEntity;
import com.chat.yixianglian.entity.QuitRefreshEvent;
import com.chat.yixianglian.entity.ReLoadLineEntity;
import com.chat.yixianglian.entity.RecallEntity;
import com.chat.yixianglian.entity.ReceiveChatListBean;
import com.chat.yixianglian.entity.ReceiveMessageEntity;
import com.chat.yixianglian.entity.ReceiveMessageTopEntity;
import com.chat.yixianglian.entity.RedPacketMessageBean;
import com.chat.yixianglian.entity.RefreshHistoryBean;
import com.chat.yixianglian.entity.ReminderEntity;
import com.chat.yixianglian.entity.SendRedPacketBean;
import com.chat.yixianglian.entity.ShakeEntity;
import com.chat.yixianglian.entity.SocketError;
import com.chat.yixianglian.entity.SocketMainEntity;
import com.chat.yixianglian.entity.TargetInfoBean;
import com.chat.yixianglian.entity.TextMessageBean;
import com.chat.yixianglian.entity.UnrepliedMessageReminderEntity;
import com.chat.yixianglian.entity.UserBean;
import com.chat.yixianglian.entity.VideoLinkMessageBean;
import com.chat.yixianglian.entity.VoiceCallMessageBean;
import com.chat.yixianglian.entity.WebSocketLoginListenerEntity;
import com.chat.yixianglian.mvvm.activity.chat.ChatActivity;
import com.chat.yixianglian.mvvm.activity.newfriend.NewFriendActivity;
import com.chat.yixianglian.mvvm.activity.newgroup.NewGroupActivity;
import com.chat.yixianglian.widget.greendao.IMChatBean;
import com.chat.yixianglian.widget.greendao.IMChatDataDaoTool;
import com.chat.yixianglian.widget.greendao.IMHistoryDataDaoTool;
import com.google.gson.Gson;
import com.kongzue.dialogx.dialogs.CustomDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.dialogs.PopTip;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function1;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * WebSocket 聊天连接与消息收发管理.
 */
public final class ChatSocketManager {

    /**
     * Shared instance; the static helpers and the heartbeat use it to reach the instance methods,
     * and the instance methods read the same static fields.
     */
    public static final ChatSocketManager INSTANCE = new ChatSocketManager();

    public static final String TAG = "WebSocketUtil";

    public static final String KEEP_TAG = "CHAT_KEEP";

    /**
     * Main-looper handler that runs the heartbeat, so every keep-alive is scheduled and sent from
     * the UI thread.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Read only by saveChatMessage to load the localized preview text for video-link messages.
     */
    public static Context appContext;

    /**
     * Current socket; it is replaced on each connect and set to null by disconnect. Every sender
     * checks it before sending.
     */
    public static WebSocket webSocket;
    /**
     * Set to Connecting by connect and to Connected by onLoginSuccess or setConnectState;
     * isConnected needs both this and a non-null socket.
     */
    public static SocketState connectState;

    /**
     * Last address passed to connect; when it is empty, reconnect asks the server API for a new
     * address instead of reusing it.
     */
    public static String socketUrl = "";
    /**
     * Set by disconnect and cleared by connect; while it is true, reconnect and reconnectIfNeeded
     * do nothing.
     */
    public static boolean manuallyClosed;
    /**
     * Taken from the autoRetry argument of connect, where only Boolean.TRUE counts as true, and
     * exposed through getAutoReconnect.
     */
    public static boolean autoReconnect = true;
    /**
     * Counts reconnect attempts since the last successful login; it wraps back to 0 on the third
     * attempt and is also reset by onLoginSuccess.
     */
    public static int reconnectCount;

    /**
     * Response callbacks stored by getApplyList, requestHistory and getChatList, cleared by the
     * matching clear methods and exposed through the static getters.
     */
    public static Function1 applyListCallback;
    public static Function1 historyCallback;
    public static Function1 chatListCallback;

    /**
     * 定时发送心跳消息，保持连接活跃.
     */
    public static final Runnable keepAliveRunnable = new Runnable() {
        @Override
        public void run() {
            // Each run sends one beat. The loop continues only because sendKeepAlive and
            // onLoginSuccess post this runnable again after 3000 ms.
            sendHeartbeat();
        }
    };

    /**
     * 连接 WebSocket.
     *
     * @param url        WebSocket 连接地址
     * @param requireAck 交给连接监听器的标记
     * @param autoRetry  连接失败后是否自动重连
     */
    public final void connect(String url, Boolean requireAck, Boolean autoRetry) {
        // Clears the manual-close flag first so that later reconnects are allowed again; a null or
        // FALSE autoRetry disables auto reconnect.
        manuallyClosed = false;
        autoReconnect = Objects.equals(autoRetry, Boolean.TRUE);

        Log.i(TAG, "init：" + url);
        socketUrl = url;
        // State becomes Connecting right away, so isConnected reports false until the listener or
        // onLoginSuccess sets Connected.
        connectState = SocketState.Connecting;

        String baseUrl = socketUrl;

        // 构建 WebSocket 请求
        final Request request = new Request.Builder().url(baseUrl).build();
        // A new client is built on every call, with 10 s connect, read and write timeouts and
        // OkHttp's own retry of failed connection attempts.
        OkHttpClient client = new OkHttpClient.Builder()
                        .connectTimeout(10L, TimeUnit.SECONDS)
                        .readTimeout(10L, TimeUnit.SECONDS)
                        .writeTimeout(10L, TimeUnit.SECONDS)
                        .retryOnConnectionFailure(true)
                        .build();
        // The previous socket reference is overwritten without being closed here; the listener
        // gets requireAck and receives all open, message and failure callbacks for the new socket.
        webSocket = client.newWebSocket(request, new ChatSocketListener(requireAck));
    }

    /**
     * 带默认参数的连接入口：requireAck 默认 false，autoRetry 默认 true.
     */
    public static void connectStatic(ChatSocketManager manager, String url, Boolean requireAck, Boolean autoRetry,
            int mask, Object unused) {
        // Default-argument entry point: bit 2 forces requireAck to FALSE and bit 4 forces
        // autoRetry to TRUE. With mask 6, both defaults apply whatever was passed.
        manager.connect(url, (mask & 2) != 0 ? Boolean.FALSE : requireAck, (mask & 4) != 0 ? Boolean.TRUE : autoRetry);
    }

    /**
     * 连接入口（默认参数）：requireAck false，autoRetry true.
     */
    public static void connect(String url) {
        // Connects with requireAck FALSE and autoRetry TRUE by way of the mask-6 entry point.
        connectStatic(url);
    }

    public static void connectStatic(String url) {
        // Mask 6 sets both bits, so the null arguments are replaced by FALSE and TRUE before
        // connect runs.
        connectStatic(INSTANCE, url, null, null, 6, null);
    }

    /**
     * 断开 WebSocket 连接
     */
    public static void disconnect() {
        // The flags are set before the socket is closed, so reconnect and reconnectIfNeeded bail
        // out from then on; the pending heartbeat is removed so it cannot reopen the link.
        manuallyClosed = true;
        autoReconnect = false;
        mainHandler.removeCallbacks(keepAliveRunnable);
        try {
            WebSocket socket = webSocket;
            if (socket != null) {
                // Close code 1000 is the WebSocket normal-closure code; any exception is printed,
                // and the finally block still clears the reference.
                socket.close(1000, "natty disconnects");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            webSocket = null;
        }
    }

    /**
     * 判断 WebSocket 是否连接
     */
    public static boolean isConnected() {
        // Connected means both a live socket reference and the Connected state; a socket that is
        // still handshaking or logging in counts as not connected.
        try {
            if (webSocket != null) {
                return connectState == SocketState.Connected;
            }
            return false;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Exposes manuallyClosed so callers can tell a user-requested disconnect apart from a dropped
     * link.
     */
    public final boolean isManuallyClosed() {
        return manuallyClosed;
    }

    /**
     * 未连接且不是手动断开时重连.
     */
    public final void reconnectIfNeeded() {
        // Reconnects only when the link is down and the user did not disconnect on purpose; both
        // conditions are needed.
        if (!isConnected() && !manuallyClosed) {
            reconnect();
        }
    }

    // ===================== 发消息相关 ==========================

    /**
     * 加密后把消息发给 IM 服务器，失败时通知 UI 发送失败.
     */
    public final void sendRaw(String finalSending, ChatHistoryBean.BodyBean body, String chatType) {
        // With no socket, or when encoding or sending throws, the UI receives a SendRedPacketBean
        // with status 2 for this body so the bubble shows as failed.
        if (webSocket != null) {
            try {
                Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
                Log.d(TAG, "finalSending：" + finalSending);
                Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
                // The field is read once into a local, so the null check and the send use the same
                // reference.
                WebSocket socket = webSocket;
                if (socket != null) {
                    socket.send(MessageDecoder.encode(finalSending));
                }
            } catch (Exception e) {
                EventBus.getDefault().post(new SendRedPacketBean(2, body, null, chatType, 4, null));
                e.printStackTrace();
            }
        } else {
            EventBus.getDefault().post(new SendRedPacketBean(2, body, null, chatType, 4, null));
        }
    }

    // ------ ACK ------

    public final void sendAck(String chatId, long lastMessageTime) {
        // Every request method below follows this pattern: it silently returns unless connected,
        // serializes an entity with Gson, encodes it and sends it, and only logs exceptions.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            // The ack tells the server which chat was read up to lastMessageTime, for the user
            // returned by getCurrentUserId.
            AckEntity ackEntity = new AckEntity(SocketCommand.ACK.getCode(), UiHelper.instance.getCurrentUserId(), chatId, lastMessageTime);
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "sendAck：" + new Gson().toJson(ackEntity));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            // The static field is copied into a local so the null check and the send see the same
            // socket.
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(ackEntity)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------ 历史消息 ------

    public final void requestHistory(Function1 intCallback, String targetId, String chatType, long lastReceive) {
        // When disconnected it returns before storing the callback, so any callback from an
        // earlier request stays in place.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        // Stored before the request goes out so the response, whenever it arrives, can reach the
        // caller through getHistoryCallback.
        historyCallback = intCallback;
        try {
            // Asks for a page of 25 messages of the given chat, with lastReceive as the paging
            // point, and attaches the device info from buildExtraEntity.
            HistoryEntity historyEntity = new HistoryEntity(
                    SocketCommand.HISTORY_MESSAGE.getCode(),
                    UiHelper.instance.getCurrentUserId(),
                    chatType,
                    targetId,
                    25,
                    lastReceive,
                    buildExtraEntity()
            );
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getHistory：" + new Gson().toJson(historyEntity));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(historyEntity)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Lets a screen drop its history callback, for example when it closes, so later responses no
     * longer reach it.
     */
    public final void clearHistoryCallback() {
        historyCallback = null;
    }

    /**
     * Same pattern as requestHistory: the callback is stored only once the connection check
     * passes.
     */
    public final void getChatList(Function1 intCallback) {
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        chatListCallback = intCallback;
        try {
            ChatListEntity chatListEntity = new ChatListEntity(
                    SocketCommand.CHAT_LIST.getCode(),
                    UiHelper.instance.getCurrentUserId()
            );
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getChatList：" + new Gson().toJson(chatListEntity));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(chatListEntity)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the chat-list callback stored by getChatList.
     */
    public final void clearChatListCallback() {
        chatListCallback = null;
    }

    /**
     * Called by onLoginSuccess right after each login, so messages queued while offline are
     * requested once per connection.
     */
    public final void getOfflineMessage() {
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            OffLineMessage offLineMessage = new OffLineMessage(
                    SocketCommand.OFFLINE_MESSAGE.getCode(),
                    UiHelper.instance.getCurrentUserId()
            );
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getOfflineMessage：" + new Gson().toJson(offLineMessage));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(offLineMessage)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------ 置顶相关 ------

    public final void sendMsgTop(String msgId) {
        // Sends a pin request for one message id; the server's reply arrives through
        // handleReceiveMessageTop.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            MessageTopEntity messageTopEntity = new MessageTopEntity(SocketCommand.MESSAGE_TOP.getCode(), msgId);
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getMessageTop：" + new Gson().toJson(messageTopEntity));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(messageTopEntity)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------ 会话操作（撤回 / 删除） ------

    public final void sendRecallMag(String content, String contentType, String msgId, String senderId) {
        // The recall payload carries the original content, its type, the message id and the sender
        // id.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            RecallEntity recallEntity = new RecallEntity(SocketCommand.RECALL_MESSAGE.getCode(), content, contentType, msgId, senderId);
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "recall：" + new Gson().toJson(recallEntity));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                // Recall and delete-conversation frames go through encodeLegacy, while the other
                // requests use encode.
                webSocket.send(MessageDecoder.encodeLegacy(new Gson().toJson(recallEntity)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller builds the whole delete entity; this method only logs, encodes and sends it.
     */
    public final void sendDeleteChat(DeleteChatEntity delConversationEnt) {
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "delConversation：" + new Gson().toJson(delConversationEnt));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encodeLegacy(new Gson().toJson(delConversationEnt)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------ 语音/视频 呼叫 ------

    public final void sendGetCall(GetCallEntity getCallEnt) {
        // Sends a call-info request built entirely by the caller, using the regular encoder.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getCallInfo：" + new Gson().toJson(getCallEnt));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(getCallEnt)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------ 好友申请列表 ------

    public final void getApplyList(Function1 intCallback) {
        // The literal "ApplyList" is sent as a field of the request together with the command code
        // and the user id.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        // Stored only after the connection check, like the other callbacks.
        applyListCallback = intCallback;
        try {
            ApplyListEntity addFriendListEnt = new ApplyListEntity(
                    SocketCommand.ADD_FRIEND_LIST.getCode(),
                    UiHelper.instance.getCurrentUserId(),
                    "ApplyList"
            );
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getApplyList：" + new Gson().toJson(addFriendListEnt));
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(new Gson().toJson(addFriendListEnt)));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Drops the apply-list callback stored by getApplyList.
     */
    public final void clearApplyListCallback() {
        applyListCallback = null;
    }

    // ------ 服务器时间 ------

    public final void getServiceTime() {
        // Sends a fixed JSON payload instead of an entity; the reply is posted by
        // handleServiceTime.
        if (webSocket == null || !INSTANCE.isConnected()) {
            return;
        }
        try {
            String contentJson = "{\"cmd\":43}";
            Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
            Log.d(TAG, "getServiceTime： " + contentJson);
            Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(contentJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ===================== 内部方法 ==========================

    public final void reconnect() {
        // Does nothing after a manual disconnect. Each call increases the counter; on the third
        // call since the last reset, a ReLoadLineEntity is posted and the counter goes back to 0,
        // so the sequence is 1, 2, then 3, which triggers the event and resets to 0.
        if (manuallyClosed) return;
        if (++reconnectCount >= 3) {
            EventBus.getDefault().post(new ReLoadLineEntity());
            reconnectCount = 0;
        }

        // Stops the heartbeat so it does not fire against the socket being replaced;
        // onLoginSuccess starts it again.
        mainHandler.removeCallbacks(keepAliveRunnable);
        try {
            if (false) {
                throw (InterruptedException) null;
            }
            Log.i(TAG, "开启重连");
            // Without a stored address the new address is fetched asynchronously; otherwise it
            // reconnects with requireAck TRUE and, through bit 4, autoRetry TRUE.
            if (socketUrl == null || socketUrl.length() == 0) {
                fetchSocketAddress();
            } else {
                connectStatic(this, socketUrl, Boolean.TRUE, null, 4, null);
            }
            // The UI is told about the outage with status code 1 after the connect attempt has
            // been started; onLoginSuccess later posts code 0.
            SocketError socketError = new SocketError("聊天服务异常，正在重连，请稍后...", 1);
            EventBus.getDefault().post(socketError);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    /**
     * 地址为空时重新获取聊天服务地址.
     */
    public final void fetchSocketAddress() {
        // Delegates to the server API with a SocketAddressCallback, which receives the fetched
        // address.
        ImServerApi.INSTANCE.fetchSocketAddress(new SocketAddressCallback());
    }

    /**
     * Runs after the server confirms login: it marks the link usable, resets the retry counter,
     * requests offline messages and tells screens to refresh.
     */
    public final void onLoginSuccess() {
        connectState = SocketState.Connected;
        reconnectCount = 0;
        getOfflineMessage();
        EventBus.getDefault().post(new WebSocketLoginListenerEntity(true));
        EventBus.getDefault().post(new RefreshHistoryBean(true));
        EventBus.getDefault().post(new SocketError("连接成功", 0));
        // Removing before posting keeps at most one heartbeat pending, even after repeated logins;
        // the first beat follows 3 s later.
        mainHandler.removeCallbacks(keepAliveRunnable);
        mainHandler.postDelayed(keepAliveRunnable, 3000L);
    }

    /**
     * 发送心跳；连接不可用时重连，未创建连接时重新连接.
     */
    public static void sendHeartbeat() {
        // Each beat follows one of three paths. With a socket, isConnected true and
        // NetworkUtils.isConnected() true, a keep-alive is sent, and a background app adds "offline":"1".
        // With a socket but either check false, it reconnects. With no socket, it starts a new
        // connect.
        if (webSocket != null) {
            // Only the connection check and the device network check are tested here;
            // AppVisibility decides whether the beat is marked as coming from a background app.
            if (INSTANCE.isConnected() && NetworkUtils.isConnected()) {
                if (AppVisibility.isForeground()) {
                    INSTANCE.sendKeepAlive("{\"cmd\":13,\"hbbyte\":-127,\"flag\":\"android\"}");
                    return;
                }
                INSTANCE.sendKeepAlive("{\"cmd\":13,\"hbbyte\":-127,\"flag\":\"android\",\"offline\":\"1\"}");
                return;
            }
            // The socket exists but is unusable, so reconnect replaces it; it also stops the
            // heartbeat until the next login.
            INSTANCE.reconnect();
            return;
        }
        // With no socket at all, for example after disconnect cleared it, a new connection to the
        // stored address starts with the mask-6 defaults.
        connectStatic(INSTANCE, socketUrl, null, null, 6, null);
    }

    /**
     * Unlike the request methods, this checks only that a socket exists; sendHeartbeat has already
     * checked the connection state.
     */
    public final void sendKeepAlive(Object obj) {
        if (webSocket == null) {
            return;
        }
        try {
            // Strings are sent as they are, and any other object is serialized with Gson first.
            String jsonData = obj instanceof String ? (String) obj : new Gson().toJson(obj);
            Log.d(KEEP_TAG, "sendKeep：" + jsonData);
            WebSocket webSocket = this.webSocket;
            if (webSocket != null) {
                webSocket.send(MessageDecoder.encode(jsonData));
            }
            // Each successful send schedules the next beat in 3000 ms, which is what keeps the
            // heartbeat loop going.
            mainHandler.removeCallbacks(keepAliveRunnable);
            mainHandler.postDelayed(keepAliveRunnable, 3000L);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 保存聊天消息到会话列表.
     *
     * @param msg        消息内容 JSON
     * @param chatType   chatType (friend/group)
     * @param targetId   目标 ID
     * @param fromId     发送方 ID
     * @param targetName 会话名称
     * @param targetAva  会话头像
     * @param isFromSelf 是否是自己发的消息
     * @param messageId  消息 ID
     * @param fileName   未使用
     */
    public final void saveChatMessage(
        String msg, String chatType, String targetId, String fromId, String targetName,
        String targetAva, boolean isFromSelf, String messageId, String fileName
    ) {
        try {
            // Messages of chat type "chatroom" never create or update a conversation row.
            boolean isChatroom = Objects.equals(chatType, "chatroom");
            if (isChatroom) return;

            // The recall marker text comes from the current activity's resources when one is
            // available, with a built-in fallback string otherwise.
            ActivityStack stack = ActivityStack.getInstance();
            Context context = stack != null ? stack.getCurrentContext() : null;
            String withdrawnString = context != null ? context.getString(StringResources.message_recalled) : null;
            if (withdrawnString == null) {
                withdrawnString = "消息已撤回";
            }
            // 撤回提示不进入会话列表
            if (msg.contains(withdrawnString)) return;

            // The conversation row is built fresh and then inserted; fields of an existing row
            // survive only where they are copied below.
            IMChatBean chatBean = new IMChatBean();
            String chatId;
            boolean isDisturb = false;
            if (Objects.equals(chatType, "friend")) {
                if (isFromSelf) {
                    // A friend chat gets the same id in both directions. If A sends to B, targetId
                    // is B and fromId is A, giving "B-A-friend"; when B's message arrives for A,
                    // fromId is B and targetId is A, again "B-A-friend".
                    chatId = targetId + "-" + fromId + "-" + chatType;
                } else {
                    chatId = fromId + "-" + targetId + "-" + chatType;
                }
                // For friend chats the name and avatar come from the caller; group chats fill them
                // in the ctype switch below.
                chatBean.setName(targetName);
                chatBean.setPhoto(targetAva);
                // The stored target is always the other party: targetId for own messages and
                // fromId for received ones.
                if (isFromSelf) {
                    chatBean.setTargetId(targetId);
                } else {
                    chatBean.setTargetId(fromId);
                }

                // Every friend entry is scanned and the last match wins. The do-not-disturb flag
                // comes from the entry matching the other party: targetId for own messages and
                // fromId otherwise.
                ImEntity.DataBean dataBean = AppConfig.INSTANCE.getImEntity().getData();
                List<ImEntity.DataBean.FriendBean> friendBeanList = dataBean != null ? dataBean.getFriend() : null;
                if (friendBeanList != null) {
                    for (ImEntity.DataBean.FriendBean bean : friendBeanList) {
                        for (ImEntity.DataBean.FriendBean.ListBean user : bean.getList()) {
                            if (Objects.equals(user.getId(), isFromSelf ? targetId : fromId)) {
                                isDisturb = user.isBlocking();
                            }
                            if (isFromSelf) {
                                if (Objects.equals(user.getId(), targetId)) {
                                    chatBean.setFriend_name(user.getFriendname());
                                }
                            } else {
                                if (Objects.equals(user.getId(), fromId)) {
                                    chatBean.setFriend_name(user.getFriendname());
                                }
                            }
                        }
                    }
                }

                // userTab is read from the message JSON and defaults to 0 when it is absent; a
                // parse error is only logged and leaves the extra value unset.
                try {
                    ExtraEntity extra = new Gson().fromJson(msg, ExtraEntity.class);
                    int userTab = 0;
                    if (extra != null && extra.getUserTab() != null) {
                        userTab = extra.getUserTab();
                    }
                    chatBean.setExtra(userTab);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // Group-like chats are keyed by the current user, for example "A-G1-group" for
                // user A in group G1.
                chatId = UiHelper.instance.getCurrentUserId() + "-" + targetId + "-" + chatType;
                ImEntity.DataBean dataBean = AppConfig.INSTANCE.getImEntity().getData();
                List<ImEntity.DataBean.GroupBean> groupBeanList = dataBean != null ? dataBean.getGroup() : null;
                if (groupBeanList != null) {
                    for (ImEntity.DataBean.GroupBean bean : groupBeanList) {
                        // Every group entry is scanned and the last match wins: a manager-level
                        // block always mutes, a plain block mutes only when the member type is
                        // "MEMBER", and no block unmutes.
                        if (Objects.equals(bean.getId(), targetId)) {
                            if (bean.isManageBlocking()) {
                                isDisturb = true;
                            } else if (bean.isBlocking()) {
                                // 群开启免打扰时只对普通成员生效
                                isDisturb = Objects.equals(bean.getMemberType(), "MEMBER");
                            } else {
                                isDisturb = false;
                            }
                        }
                    }
                }
            }

            // JSONObject.getString throws when "ctype" or "type" is missing; the outer catch then
            // rethrows that exception to the caller.
            JSONObject jsonObject = new JSONObject(msg);
            String ctypeRaw = jsonObject.getString("ctype");
            chatBean.setChatId(chatId);
            chatBean.setMessageId(messageId);
            chatBean.setIsDisturb(isDisturb);

            // Looks up existing rows for this chat id; the first of them supplies the previous
            // unread count and online flag.
            List<IMChatBean> dataList = new IMChatDataDaoTool().queryChatIdByAll(chatId);
            // 非自己发送且不在当前会话中时累加未读数
            if (!Objects.equals(fromId, UiHelper.instance.getCurrentUserId())
                    && !Objects.equals(chatId, AppConfig.INSTANCE.getCurrentChatId())) {
                // For example, an existing count of 4 becomes 5; with no existing row the count
                // starts at 1. Own messages and messages for the open chat leave the count unset.
                if (dataList == null || dataList.isEmpty()) {
                    chatBean.setDotCount(1);
                } else {
                    chatBean.setDotCount(dataList.get(0).getDotCount() + 1);
                }
            }

            // Online status is kept from the existing row, since the message itself does not carry
            // it.
            if (!(dataList == null || dataList.isEmpty())) {
                chatBean.setIsOnline(dataList.get(0).getIsOnline());
            }

            chatBean.setCtype(ctypeRaw);
            chatBean.setType(jsonObject.getString("type"));
            // Each case parses the message as its own bean, copies the receive time as the sent
            // time, fills group name and avatar through fillChatTarget when the chat is not a
            // friend chat, and sets the preview text shown in the list.
            if (ctypeRaw != null) {
                switch (ctypeRaw) {
                // The preview is the localized video-link string from appContext, appended after
                // an empty prefix.
                case "adVideoLink": {
                    VideoLinkMessageBean linkBean = new Gson().fromJson(msg, VideoLinkMessageBean.class);
                    chatBean.setSentTime(linkBean.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(linkBean.getTargetInfo(), linkBean.getTargetId(), chatBean);
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("");
                    Context appContextLocal = appContext;
                    String linkText = appContextLocal != null ? appContextLocal.getString(StringResources.video_link_message) : null;
                    sb.append(linkText);
                    chatBean.setContent(sb.toString());
                    break;
                }
                case "CardMessage": {
                    CardMessageBean cardMessageData = new Gson().fromJson(msg, CardMessageBean.class);
                    chatBean.setSentTime(cardMessageData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(cardMessageData.getTargetInfo(), cardMessageData.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[名片]");
                    break;
                }
                // Call messages look up the group list directly instead of using fillChatTarget,
                // so any target info carried by the message is ignored.
                case "call": {
                    VoiceCallMessageBean volCallDataBean = new Gson().fromJson(msg, VoiceCallMessageBean.class);
                    chatBean.setSentTime(volCallDataBean.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        AppConfig appConfig = AppConfig.INSTANCE;
                        ImEntity imEntity = appConfig != null ? appConfig.getImEntity() : null;
                        ImEntity.DataBean imDataBean = imEntity != null ? imEntity.getData() : null;
                        List<ImEntity.DataBean.GroupBean> groupBeanList = imDataBean != null ? imDataBean.getGroup() : null;
                        if (groupBeanList != null) {
                            for (ImEntity.DataBean.GroupBean bean : groupBeanList) {
                                if (Objects.equals(bean.getId(), volCallDataBean.getTargetId())) {
                                    chatBean.setName(bean.getGroupname());
                                    chatBean.setPhoto(bean.getAvatar());
                                    chatBean.setTargetId(volCallDataBean.getTargetId());
                                }
                            }
                        }
                    }
                    chatBean.setContent("[语音通话]");
                    break;
                }
                // The content string is parsed again as a ContentBean: type "mp4" gives the video
                // preview, "mp3" the voice preview, and every other type the file preview.
                case "FileMessage": {
                    FileMessageBean fileMessageData = new Gson().fromJson(msg, FileMessageBean.class);
                    chatBean.setSentTime(fileMessageData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(fileMessageData.getTargetInfo(), fileMessageData.getTargetId(), chatBean);
                    }
                    String type = new Gson().fromJson(fileMessageData.getContent().toString(), ContentBean.class).getType();
                    if (Objects.equals(type, "mp4")) {
                        chatBean.setContent("[视频]");
                    } else if (Objects.equals(type, "mp3")) {
                        chatBean.setContent("[语音]");
                    } else {
                        chatBean.setContent("[文件]");
                    }
                    break;
                }
                case "ShakeMessage": {
                    // Shake messages are parsed as text beans, so the at-list is kept just as it
                    // is for text messages.
                    TextMessageBean shakeBean = new Gson().fromJson(msg, TextMessageBean.class);
                    chatBean.setSentTime(shakeBean.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(shakeBean.getTargetInfo(), shakeBean.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[抖一抖]");
                    chatBean.setAt(shakeBean.getAt());
                    break;
                }
                // Name, avatar and target always come from the notice's group data, whatever the
                // chat type.
                case "GroupNotificationMessage": {
                    GroupNoticeEntity.Data groupNoticeData = new Gson().fromJson(msg, GroupNoticeEntity.Data.class);
                    chatBean.setSentTime(groupNoticeData.getReceiveTime());
                    chatBean.setName(groupNoticeData.getContent().getData().getGroupName());
                    chatBean.setPhoto(groupNoticeData.getContent().getData().getGroupAvatar());
                    chatBean.setTargetId(groupNoticeData.getContent().getData().getGroupId());
                    String operation = groupNoticeData.getOperation();
                    String contentText;
                    // Only Create, Add and Dismiss produce a sentence, filled with the operator
                    // and user names (Add gives "X邀请Y加入了群组"); every other operation, Quit
                    // included, gives an empty preview.
                    switch (operation) {
                    case "Create":
                        contentText = String.format("%s创建了群组",
                            groupNoticeData.getOperatorName());
                        break;
                    case "Add":
                        contentText = String.format("%s邀请%s加入了群组",
                            groupNoticeData.getOperatorName(),
                            groupNoticeData.getUserName());
                        break;
                    case "Dismiss":
                        contentText = String.format("%s解散了群组",
                            groupNoticeData.getOperatorName());
                        break;
                    default:
                        contentText = "";
                        break;
                    }
                    chatBean.setContent(contentText);
                    break;
                }
                case "voiceMessage": {
                    FileMessageBean voiceData = new Gson().fromJson(msg, FileMessageBean.class);
                    chatBean.setSentTime(voiceData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(voiceData.getTargetInfo(), voiceData.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[语音]");
                    break;
                }
                // Red packets and project cards get fixed placeholder previews, the same as cards,
                // files and images.
                case "RedPacketMessage": {
                    RedPacketMessageBean redData = new Gson().fromJson(msg, RedPacketMessageBean.class);
                    chatBean.setSentTime(redData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(redData.getTargetInfo(), redData.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[红包]");
                    break;
                }
                case "ENTERPRISE_PROJECT_CARD": {
                    CardMessageBean cardMessageData = new Gson().fromJson(msg, CardMessageBean.class);
                    chatBean.setSentTime(cardMessageData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(cardMessageData.getTargetInfo(), cardMessageData.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[项目通知]");
                    break;
                }
                case "ImageMessage": {
                    ImageMessageBean imageMessageData = new Gson().fromJson(msg, ImageMessageBean.class);
                    chatBean.setSentTime(imageMessageData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(imageMessageData.getTargetInfo(), imageMessageData.getTargetId(), chatBean);
                    }
                    chatBean.setContent("[图片]");
                    break;
                }
                case "TextMessage": {
                    TextMessageBean textMessageData = new Gson().fromJson(msg, TextMessageBean.class);
                    chatBean.setSentTime(textMessageData.getReceiveTime());
                    if (!Objects.equals(chatType, "friend")) {
                        fillChatTarget(textMessageData.getTargetInfo(), textMessageData.getTargetId(), chatBean);
                    }
                    // Only text messages show their real content in the list; the other types show
                    // a bracketed placeholder.
                    chatBean.setContent("" + textMessageData.getContent());
                    chatBean.setAt(textMessageData.getAt());
                    break;
                }
                // An unknown ctype leaves sent time, content and group name unset; the row is
                // still saved below.
                default:
                    break;
                }
            }

            // 保留已有会话的置顶与标签设置
            List<IMChatBean> longDataList = new IMChatDataDaoTool().queryNumberByAll(SpHelper.getInstance().getString("thisId"));
            // Pin state and contact tags are copied from the matching row among those of the user
            // stored under "thisId", so re-inserting the conversation does not reset them.
            for (IMChatBean item : longDataList) {
                if (Objects.equals(chatBean.getChatId(), item.getChatId())) {
                    chatBean.setIsTop(item.getIsTop());
                    chatBean.setContactTag(item.getContactTag());
                    chatBean.setContactTagName(item.getContactTagName());
                }
            }

            // The row is written before the events are posted, so listeners that re-read the
            // database see the new state.
            new IMChatDataDaoTool().insertData(chatBean);
            EventBus.getDefault().post("updateMainDot");

            // List observers are notified on the UI thread of the top activity; without a top
            // activity only the "updateMainDot" event goes out.
            ActivityStack stackUi = ActivityStack.getInstance();
            if (stackUi != null) {
                final Activity topActivity = stackUi.getTopActivity();
                if (topActivity != null) {
                    topActivity.runOnUiThread(() -> notifyChatListChanged(chatBean, fromId));
                }
            }

            // Own messages never raise a system notification; showNotification applies further
            // filters.
            if (!isFromSelf) {
                showNotification(chatBean, fromId);
            }
        } catch (Throwable e) {
            // Checked exceptions such as the JSON parse errors leave this method unchanged,
            // without a throws clause.
            throw sneakyThrow(e);
        }
    }

    public final void showNotification(IMChatBean chatBean, String fromId) {
        // Muted conversations and messages whose sender is the current user are never shown as
        // notifications.
        if (chatBean.getIsDisturb() || Objects.equals(fromId, UiHelper.instance.getCurrentUserId())) return;
        ActivityStack stack = ActivityStack.getInstance();
        Activity topActivity = stack != null ? stack.getTopActivity() : null;
        // 正在前台查看该会话时不弹通知
        if (topActivity instanceof ChatActivity && AppVisibility.isForeground()
                && Objects.equals(AppConfig.INSTANCE.getCurrentChatId(), chatBean.getChatId())) {
            return;
        }
        // Tapping the notification opens ChatActivity, and the conversation row itself is handed
        // over to NotificationHelper.
        NotificationHelper.showNotification(NotificationHelper.INSTANCE, BaseApp.Companion.getAppContext(), null,
                chatBean.getName(), chatBean.getContent(), ChatActivity.class, chatBean, false, 64, null);
    }

    public final void handleReceiveMessage(String msg, SocketMainEntity socketMainEntityObj) {
        try {
            // Server echoes of the user's own sends and messages from others both arrive here; any
            // parse or access failure is only logged.
            ReceiveMessageEntity receiveMessageEnt = new Gson().fromJson(msg, ReceiveMessageEntity.class);
            if (receiveMessageEnt.getData() != null) {
                // A message counts as mine when its sender id equals the logged-in user, which
                // happens when the server echoes a message sent from this device.
                boolean isMine = Objects.equals(receiveMessageEnt.getData().getSenderUserId(),
                        UiHelper.instance.getCurrentUserId());
                ChatHistoryBean.BodyBean body = new ChatHistoryBean.BodyBean();
                // The stored content is the raw data object from the outer frame, re-serialized,
                // not the parsed ReceiveMessageEntity.
                body.setCONTENT(new Gson().toJson(socketMainEntityObj.getData()));
                body.setMSGUID(receiveMessageEnt.getData().getMessageUId());
                body.setTIME(receiveMessageEnt.getData().getSentTime());
                body.setReceive_time(receiveMessageEnt.getData().getSentTime());
                if (isMine) {
                    // Status 1 is posted for the echoed body, while sendMessageInternal posts 0
                    // when sending starts and sendRaw posts 2 on failure.
                    EventBus.getDefault().post(new SendRedPacketBean(1, body, null,
                            receiveMessageEnt.getData().getCtype(), 4, null));
                    String json = new Gson().toJson(socketMainEntityObj.getData());
                    String ctype = receiveMessageEnt.getData().getType();
                    String targetId = receiveMessageEnt.getData().getTargetId();
                    String senderUserId = UiHelper.instance.getCurrentUserId();
                    String targetName = receiveMessageEnt.getData().getTargetInfo().getTargetName();
                    String targetAva = receiveMessageEnt.getData().getTargetInfo().getTargetAva();
                    String messageUId = receiveMessageEnt.getData().getMessageUId();
                    // getType, the chat type, is passed as chatType; sender is the current user
                    // and isFromSelf is true, so no unread count and no notification result.
                    saveChatMessageStatic(this, json, ctype, targetId, senderUserId, targetName,
                            targetAva, true, messageUId, null, 256, null);
                } else {
                    try {
                    // Group messages take their name and avatar from the message's target info,
                    // while friend messages use the sender's user name and portrait.
                    if (Objects.equals(receiveMessageEnt.getData().getType(), "group")) {
                        String json = new Gson().toJson(socketMainEntityObj.getData());
                        String ctype = receiveMessageEnt.getData().getType();
                        String targetId = receiveMessageEnt.getData().getTargetId();
                        String senderUserId = receiveMessageEnt.getData().getSenderUserId();
                        String targetName = receiveMessageEnt.getData().getTargetInfo().getTargetName();
                        String targetAva = receiveMessageEnt.getData().getTargetInfo().getTargetAva();
                        String messageUId = receiveMessageEnt.getData().getMessageUId();
                        saveChatMessageStatic(this, json, ctype, targetId, senderUserId, targetName,
                                targetAva, isMine, messageUId, null, 256, null);
                    } else {
                        String json = new Gson().toJson(socketMainEntityObj.getData());
                        String ctype = receiveMessageEnt.getData().getType();
                        String targetId = receiveMessageEnt.getData().getTargetId();
                        String senderUserId = receiveMessageEnt.getData().getSenderUserId();
                        String userName = receiveMessageEnt.getData().getUser().getName();
                        String userPortrait = receiveMessageEnt.getData().getUser().getPortrait();
                        String messageUId = receiveMessageEnt.getData().getMessageUId();
                        saveChatMessageStatic(this, json, ctype, targetId, senderUserId, userName,
                                userPortrait, isMine, messageUId, null, 256, null);
                    }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    // The last argument is the peer's id; for received messages that is the
                    // sender. Own echoes never reach this event.
                    EventBus.getDefault().post(new NewReceiveBean(
                            isMine, body,
                            receiveMessageEnt.getData().getType(),
                            receiveMessageEnt.getData().getTargetId(),
                            isMine ? receiveMessageEnt.getData().getTargetId() :
                                    receiveMessageEnt.getData().getSenderUserId()));
                }
                // Shake effects fire for both own and received messages, so the sending screen
                // shakes too.
                if (Objects.equals(receiveMessageEnt.getData().getCtype(), MessageType.SHAKE.getValue())) {
                    ShakeEntity shakeEntity = new ShakeEntity(
                            receiveMessageEnt.getData().getType(),
                            receiveMessageEnt.getData().getTargetId(),
                            isMine ? receiveMessageEnt.getData().getTargetId()
                                    : receiveMessageEnt.getData().getSenderUserId(),
                            isMine
                    );
                    EventBus.getDefault().post(shakeEntity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void handleAckReceipt(String msg) {
        // Unlike the other handlers, this one does not catch parse errors; they go to the caller.
        AckReceiptEntity ackReceiptEnt = new Gson().fromJson(msg, AckReceiptEntity.class);
        EventBus.getDefault().post(ackReceiptEnt.getData());
    }

    // ---- 各种消息的发送 ----

    /**
     * 发送名片消息.
     */
    public final void sendCard(
        TargetInfoBean targetInfo,
        String cardType,
        Object content,
        String chatType
    ) {
        // Silently does nothing when disconnected; no failure event is posted.
        if (webSocket == null || !INSTANCE.isConnected()) return;
        // The message id and all three timestamps come from System.currentTimeMillis() at build
        // time, and the recipient must have a target id or requireNonNull throws.
        CardMessageBean cardMessage = new CardMessageBean(
                cardType,
                content,
                MessageType.CARD.getValue(),
                buildExtraEntity(),
                String.valueOf(System.currentTimeMillis()),
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                Objects.requireNonNull(targetInfo.getTargetId()),
                targetInfo,
                chatType,
                buildUserBean(chatType),
                null,
                null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );
        // Mask 2016 sets bits 0x20 to 0x400, so requireAck, encrypt and uploadFirst become FALSE,
        // the paths become "" and the listener null. In sendMessageInternal this skips the upload
        // and sends directly.
        sendMessageStatic(
            this,
            cardMessage,
            cardMessage.getSentTime(),
            targetInfo,
            chatType,
            MessageType.CARD.getValue(),
            null, null, null, null, null, null, 2016, null
        );
    }

    /**
     * 发送文本消息.
     */
    public final void sendTextMessage(
            TargetInfoBean targetInfo,
            String chatId,
            String type,
            ArrayList at,
            Boolean isSmile,
            TextMessageBean.QuoteMsg quoteMsg,
            ExtraEntity extraEntity
    ) {
        // Both checks return silently, so a tap while disconnected posts no failure event and
        // saves no conversation row.
        if (webSocket == null) return;
        if (!isConnected()) return;

        // The at-list is sent as given, and a quoted message is embedded as a JSON string instead
        // of a nested object.
        TextMessageBean textMessage = new TextMessageBean(
                chatId,
                MessageType.TEXT.getValue(),
                extraEntity != null ? extraEntity : buildExtraEntity(),
                String.valueOf(System.currentTimeMillis()),
                true,
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                Objects.requireNonNull(targetInfo.getTargetId()),
                type,
                buildUserBean(type),
                targetInfo,
                at,
                quoteMsg != null ? new Gson().toJson(quoteMsg) : null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );

        // Mask 1952 sets 0x20, 0x80, 0x100, 0x200 and 0x400 but not 0x40, so isSmile reaches
        // sendMessageInternal as encrypt; requireAck becomes FALSE, so the text is sent directly.
        sendMessageStatic(
                this,
                textMessage,
                textMessage.getSentTime(),
                targetInfo,
                type,
                MessageType.TEXT.getValue(),
                null, isSmile, null, null, null, null,
                1952, null
        );
    }

    public static void sendTextMessageStatic(ChatSocketManager manager, TargetInfoBean targetInfo, String chatId,
            String type, ArrayList at, Boolean isSmile, TextMessageBean.QuoteMsg quoteMsg, ExtraEntity extraEntity,
            int mask, Object unused) {
        // Bits 0x10, 0x20 and 0x40 replace isSmile with FALSE and quoteMsg and extraEntity with
        // null; without a bit, the given value is kept.
        manager.sendTextMessage(targetInfo, chatId, type, at, (mask & 0x10) != 0 ? Boolean.FALSE : isSmile,
                (mask & 0x20) != 0 ? null : quoteMsg, (mask & 0x40) != 0 ? null : extraEntity);
    }

    /**
     * 发送抖一抖
     */
    public final void sendShakeMessage(TargetInfoBean targetInfo, String chatId, String type, ArrayList at, Boolean isSmile,
                                  TextMessageBean.QuoteMsg quoteMsg, ExtraEntity extraEntity) {
        // Identical to sendTextMessage except for the SHAKE message type, which
        // handleReceiveMessage later turns into a ShakeEntity.
        if (webSocket == null) return;
        if (!isConnected()) return;
        TextMessageBean textMessage = new TextMessageBean(
                chatId,
                MessageType.SHAKE.getValue(),
                extraEntity != null ? extraEntity : buildExtraEntity(),
                String.valueOf(System.currentTimeMillis()),
                true,
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                Objects.requireNonNull(targetInfo.getTargetId()),
                type,
                buildUserBean(type),
                targetInfo,
                at,
                quoteMsg != null ? new Gson().toJson(quoteMsg) : null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );

        sendMessageStatic(
                this,
                textMessage,
                textMessage.getSentTime(),
                targetInfo,
                type,
                MessageType.SHAKE.getValue(),
                null, isSmile, null, null, null, null,
                1952, null
        );
    }

    public static void sendShakeMessageStatic(ChatSocketManager manager, TargetInfoBean targetInfo, String chatId,
            String type, ArrayList at, Boolean isSmile, TextMessageBean.QuoteMsg quoteMsg, ExtraEntity extraEntity,
            int mask, Object unused) {
        // Uses the same bit layout as sendTextMessageStatic.
        manager.sendShakeMessage(targetInfo, chatId, type, at, (mask & 0x10) != 0 ? Boolean.FALSE : isSmile,
                (mask & 0x20) != 0 ? null : quoteMsg, (mask & 0x40) != 0 ? null : extraEntity);
    }

    /**
     * 发送图片消息.
     */
    public final void sendImageMessage(
        TargetInfoBean targetInfo, String content, String chatType, String fileType,
        boolean isPreset, int presetIndex, Boolean isResend,
        ProgressListener progressListener
    ) {
        if (webSocket == null) return;
        if (!isConnected()) return;

        // For a preset image the URL slot holds the default avatar URL of presetIndex instead of
        // the content.
        ImageMessageBean imageMessage = new ImageMessageBean(
                0L,
                content,
                MessageType.IMAGE.getValue(),
                buildExtraEntity(),
                isPreset ? UiHelper.instance.getDefaultAvatarUrl(presetIndex) : content,
                String.valueOf(System.currentTimeMillis()),
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                Objects.requireNonNull(targetInfo.getTargetId()),
                chatType,
                buildUserBean(chatType),
                targetInfo,
                null,
                null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );

        // Calls sendMessageInternal directly with requireAck TRUE, so the upload happens only when
        // isResend is FALSE and isPreset is false; a preset or a resend is sent as it is.
        sendMessageInternal(
                imageMessage,
                imageMessage.getSentTime(),
                targetInfo,
                chatType,
                MessageType.IMAGE.getValue(),
                Boolean.TRUE,
                isResend,
                fileType,
                content,
                isPreset,
                progressListener
        );
    }

    public static void sendImageMessageStatic(ChatSocketManager manager, TargetInfoBean targetInfo, String content,
            String chatType, String fileType, boolean isPreset, int presetIndex, Boolean isResend,
            ProgressListener progressListener, int mask, Object unused) {
        // Bit 0x40 forces isResend to FALSE and bit 0x80 drops the progress listener.
        manager.sendImageMessage(targetInfo, content, chatType, fileType, isPreset, presetIndex,
                (mask & 0x40) != 0 ? Boolean.FALSE : isResend, (mask & 0x80) != 0 ? null : progressListener);
    }

    /**
     * 发送文件消息.
     */
    public final void sendFileMessage(
            TargetInfoBean targetInfo,
            ContentBean contentBean,
            String filePath,
            int percent,
            String chatType,
            Boolean isResend,
            FileMessageBean fileMessage,
            ProgressListener progressListener
    ) {
        if (webSocket == null) return;
        if (!isConnected()) return;

        String fileContent;
        // A resend reuses the content of the earlier message, so its file URL is not converted
        // again.
        if (Objects.equals(isResend, Boolean.TRUE) && fileMessage != null) {
            fileContent = fileMessage.getContent();
        } else {
            // content:// 地址转换成本地文件绝对路径
            contentBean.setFileUrl(
                    contentBean.getFileUrl().startsWith("content://")
                            ? UriUtils.uri2File(Uri.parse(contentBean.getFileUrl())).getAbsolutePath()
                            : contentBean.getFileUrl());
            contentBean.setSD(Boolean.TRUE);
            fileContent = new Gson().toJson(contentBean);
        }

        // percent is placed in the numeric slot that sendVoiceMessage fills with the duration, and
        // the file name comes from the ContentBean.
        FileMessageBean fileMsg = new FileMessageBean(
                0L,
                Objects.requireNonNull(fileContent),
                MessageType.FILE.getValue(),
                buildExtraEntity(),
                contentBean.getFileUrl(),
                String.valueOf(System.currentTimeMillis()),
                contentBean.getName(),
                true,
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                percent,
                Objects.requireNonNull(targetInfo.getTargetId()),
                chatType,
                buildUserBean(chatType),
                targetInfo,
                null,
                null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );

        // Mask 512 sets only 0x200, so uploadFirst is FALSE while requireAck is TRUE. A new send
        // with isResend FALSE therefore uploads filePath first, whereas isResend TRUE or null goes
        // straight to sendRaw.
        sendMessageStatic(
            this,
            fileMsg,
            fileMsg.getSentTime(),
            targetInfo,
            chatType,
            MessageType.FILE.getValue(),
            Boolean.TRUE, isResend, contentBean.getType(), filePath, null, progressListener,
                512, null
        );
    }

    public static void sendFileMessageStatic(ChatSocketManager manager, TargetInfoBean targetInfo,
            ContentBean contentBean, String filePath, int percent, String chatType, Boolean isResend,
            FileMessageBean fileMessage, ProgressListener progressListener, int mask, Object unused) {
        // Bits 0x20, 0x40 and 0x80 replace isResend, fileMessage and the listener with FALSE, null
        // and null.
        manager.sendFileMessage(targetInfo, contentBean, filePath, percent, chatType,
                (mask & 0x20) != 0 ? Boolean.FALSE : isResend, (mask & 0x40) != 0 ? null : fileMessage,
                (mask & 0x80) != 0 ? null : progressListener);
    }

    /**
     * 发送语音消息.
     */
    public final void sendVoiceMessage(
        TargetInfoBean targetInfo,
        ContentBean contentBean,
        String filePath,
        int duration,
        String chatType,
        Boolean isResend,
        FileMessageBean fileMessage
    ) {
        if (webSocket == null) return;
        if (!isConnected()) return;

        String fileContent = Objects.equals(isResend, Boolean.TRUE) && fileMessage != null
                ? fileMessage.getContent()
                : new Gson().toJson(contentBean);

        FileMessageBean fileMsg = new FileMessageBean(
                0L,
                Objects.requireNonNull(fileContent),
                MessageType.VOICE.getValue(),
                buildExtraEntity(),
                contentBean.getFileUrl(),
                String.valueOf(System.currentTimeMillis()),
                contentBean.getName(),
                true,
                System.currentTimeMillis(),
                UiHelper.instance.getCurrentUserId(),
                System.currentTimeMillis(),
                duration,
                Objects.requireNonNull(targetInfo.getTargetId()),
                chatType,
                buildUserBean(chatType),
                targetInfo,
                null,
                null,
                Integer.valueOf(SocketCommand.RECEIVE_MESSAGE.getCode())
        );

        // Mask 1536 sets 0x200 and 0x400, so uploadFirst is FALSE and no progress listener is
        // used. Uploading follows the same isResend rule as for files.
        sendMessageStatic(
            this,
            fileMsg,
            fileMsg.getSentTime(),
            targetInfo,
            chatType,
            MessageType.VOICE.getValue(),
            Boolean.TRUE, isResend, contentBean.getType(), filePath, null, null, 1536, null
        );
    }

    public static void sendVoiceMessageStatic(ChatSocketManager manager, TargetInfoBean targetInfo,
            ContentBean contentBean, String filePath, int duration, String chatType, Boolean isResend,
            FileMessageBean fileMessage, int mask, Object unused) {
        // Uses the same bit layout as sendFileMessageStatic, minus the listener.
        manager.sendVoiceMessage(targetInfo, contentBean, filePath, duration, chatType,
                (mask & 0x20) != 0 ? Boolean.FALSE : isResend, (mask & 0x40) != 0 ? null : fileMessage);
    }

    /**
     * 发送视频链接消息.
     */
    public final void sendVideoLink(
            TargetInfoBean targetInfo,
            VideoLinkMessageBean userCard,
            String type
    ) {
        if (webSocket == null) return;
        if (!isConnected()) return;

        // The caller's bean is changed in place before it is sent; its sent time must already be
        // set by the caller.
        userCard.setTargetInfo(targetInfo);
        userCard.setExtra(buildExtraEntity());
        userCard.setSenderUserId(UiHelper.instance.getCurrentUserId());
        userCard.setUser(buildUserBean(type));

        // Sent with the TEXT message type and mask 1952; encrypt is TRUE and requireAck FALSE, so
        // the link goes out directly.
        sendMessageStatic(
                this,
                userCard,
                userCard.getSentTime(),
                targetInfo,
                type,
                MessageType.TEXT.getValue(),
                null, Boolean.TRUE, null, null, null, null, 1952, null
        );
    }

    // ===================== 内部工具 ==========================

    /**
     * 发送主流程：通知 UI 发送中、写入会话列表，需要上传的文件先上传，其余直接发包.
     */
    public final void sendMessageInternal(
        Object message,
        long sendTime,
        TargetInfoBean targetInfo,
        String chatType,
        String messageType,
        Boolean requireAck,
        Boolean encrypt,
        String fileType,
        String filePath,
        Boolean uploadFirst,
        ProgressListener progressListener
    ) {
        // 对象转 JSON
        String finalSending = new Gson().toJson(message);
        // The local body's id is a fresh timestamp, separate from the id in the message, and it
        // also keys the conversation row saved below.
        ChatHistoryBean.BodyBean localBody = new ChatHistoryBean.BodyBean();
        localBody.setMSGUID(String.valueOf(System.currentTimeMillis()));
        localBody.setTIME(sendTime);
        localBody.setReceive_time(sendTime);
        localBody.setCONTENT(finalSending);
        // Status 0 goes out before any check, so the UI shows the bubble as sending even when the
        // checks below fail right away.
        EventBus.getDefault().post(new SendRedPacketBean(0, localBody, null, messageType, 4, null));
        Log.d(TAG, "╔═══════════════════════════════════════════════════════════════════════════════════════╗");
        Log.d(TAG, "sendMessage：" + finalSending);
        Log.d(TAG, "╚═══════════════════════════════════════════════════════════════════════════════════════╝");

        // When NetworkUtils.isConnected() is false, the message fails with status 2 and a toast with code 2.
        // When the socket is not logged in, it fails with status 2 and a toast with code 1.
        if (!NetworkUtils.isConnected()) {
            EventBus.getDefault().post(new SendRedPacketBean(2, localBody, null, messageType, 4, null));
            BaseActivity baseactivity = ActivityStack.getInstance().getTopActivity();
            if (baseactivity != null) {
                baseactivity.showToastMessageWithCode("网络连接失败，请检查网络", 2);
            }
        } else if (isConnected()) {
            // Target id, name and avatar must all be non-null here, otherwise requireNonNull
            // throws before anything is sent.
            String targetId = Objects.requireNonNull(targetInfo.getTargetId());
            String currentUserId = UiHelper.instance.getCurrentUserId();
            String targetName = Objects.requireNonNull(targetInfo.getTargetName());
            String targetAva = Objects.requireNonNull(targetInfo.getTargetAva());
            String msgGuId = Objects.requireNonNull(localBody.getMSGUID());
            // The conversation row is stored before the send or upload; fromId is the current
            // user, so no unread count or notification is created.
            saveChatMessageStatic(this, finalSending, chatType, targetId, currentUserId,
                    targetName, targetAva, true, msgGuId, null, 256, null);

            // Only this flag combination uploads first. For example, a file with requireAck TRUE,
            // encrypt FALSE and uploadFirst FALSE is uploaded, and the send continues inside
            // MessageUploadCallback.
            if (Objects.equals(requireAck, Boolean.TRUE) && Objects.equals(encrypt, Boolean.FALSE)
                    && Objects.equals(uploadFirst, Boolean.FALSE)) {
                // The object name joins a millisecond timestamp, a random code and the file type,
                // so fileType "mp4" gives a name ending in ".mp4".
                OssUploader.uploadDefaults(
                    OssUploader.INSTANCE,
                    BaseApp.Companion.getAppContext(),
                    "" + System.currentTimeMillis() + UiHelper.instance.randomCode() + "." + fileType,
                    filePath,
                    new MessageUploadCallback(message, fileType, filePath, localBody, messageType, progressListener),
                    null,
                    null,
                    48,
                    null
                );
                return;
            }
            // Every other combination skips the upload, and sendRaw reports its own failure if the
            // send throws.
            sendRaw(finalSending, localBody, messageType);
        } else {
            // Network up but not logged in: the send fails with status 2 and a chat-service toast
            // with code 1.
            EventBus.getDefault().post(new SendRedPacketBean(2, localBody, null, messageType, 4, null));
            BaseActivity baseactivity = ActivityStack.getInstance().getTopActivity();
            if (baseactivity != null) {
                baseactivity.showToastMessageWithCode("聊天服务连接失败", 1);
            }
        }
    }

    /**
     * 构造服务端要求附带的设备/软件信息.
     */
    public final ExtraEntity buildExtraEntity() {
        // Device string is brand and model joined without a separator, so brand "Maker" and model
        // "M1" give "MakerM1"; the IM profile must be loaded, since userTab is read from it.
        return new ExtraEntity(
                "Android",
                "v1.0.3",
                DeviceInfo.getBrand() + DeviceInfo.getModel(),
                Objects.requireNonNull(DeviceInfo.getOsVersion()),
                Boolean.FALSE,
                Integer.valueOf(AppConfig.INSTANCE.getImEntity().getData().getMine().getUserTab())
        );
    }

    /**
     * 构造发送方本人的 UserBean.
     */
    public final UserBean buildUserBean(String type) {
        // Every field comes from the logged-in user's profile in AppConfig, and the profile must
        // be loaded before any send.
        UserBean userBean = new UserBean();
        AppConfig appConfig = AppConfig.INSTANCE;
        userBean.setName(appConfig.getImEntity().getData().getMine().getUsername());
        userBean.setId(appConfig.getImEntity().getData().getMine().getId());
        userBean.setLevel(appConfig.getImEntity().getData().getMine().getLevel());
        userBean.setPortrait(appConfig.getImEntity().getData().getMine().getAvatar());
        userBean.setAvatar(appConfig.getImEntity().getData().getMine().getAvatar());
        userBean.setUserTab(appConfig.getImEntity().getData().getMine().getUserTab());
        // The group nickname is used only in group chats and only when it is not empty; every
        // other case sends an empty friend name.
        if (Objects.equals(type, "group") && !TextUtils.isEmpty(appConfig.getImEntity().getData().getMine().getGroupFriendName())) {
            userBean.setFriendName(appConfig.getImEntity().getData().getMine().getGroupFriendName());
        } else {
            userBean.setFriendName("");
        }

        return userBean;
    }

    /**
     * 填充聊天消息的目标信息；没有目标信息时从群列表中查找.
     */
    public final void fillChatTarget(TargetInfoBean info, String targetId, IMChatBean chatBean) {
        // The target id is always set, even when no name or avatar can be found.
        chatBean.setTargetId(targetId);

        // Without target info the group list is scanned and the last match wins; with no match,
        // the name and photo keep their earlier values.
        if (info == null) {
            AppConfig appConfig = AppConfig.INSTANCE;
            ImEntity imEntity = appConfig != null ? appConfig.getImEntity() : null;
            ImEntity.DataBean dataBean = imEntity != null ? imEntity.getData() : null;
            List<ImEntity.DataBean.GroupBean> groupBeans = dataBean != null ? dataBean.getGroup() : null;
            if (groupBeans != null) {
                for (ImEntity.DataBean.GroupBean bean : groupBeans) {
                    if (Objects.equals(bean.getId(), targetId)) {
                        chatBean.setName(bean.getGroupname());
                        chatBean.setPhoto(bean.getAvatar());
                    }
                }
            }
        } else {
            chatBean.setName(info.getTargetName());
            chatBean.setPhoto(info.getTargetAva());
        }
    }

    // ===================== 业务查询 ==========================

    public final void showReminderDialog(String msg1) {
        // Shows a blocking dialog with the server's reminder text and a single confirm button.
        ReminderEntity reminderEntity = new Gson().fromJson(msg1, ReminderEntity.class);
        MessageDialog.show("提示", reminderEntity.getData().getContent(), "确定");
    }

    public final void refreshContacts(String msg) {
        // The message body is ignored; only a "refreshContacts" string event is posted.
        EventBus.getDefault().post("refreshContacts");
    }

    public final void handleMessageReminder(String msg) {
        MessageReminderEntity messageReminderEntity = new Gson().fromJson(msg, MessageReminderEntity.class);
        int type = LayoutIds.layout_message_reminder;

        // The bottom-aligned custom dialog is bound to the parsed reminder and its layout id, over
        // a semi-transparent black mask.
        CustomDialog.show(new MessageReminderBinder(messageReminderEntity, type))
                .setAlign(CustomDialog.ALIGN.BOTTOM_CENTER)
                .setMaskColor(Color.parseColor("#4D000000"));
    }

    public final void handleOffMessage(String msg) {
        OffMessageEntity messageReminderEntity = new Gson().fromJson(msg, OffMessageEntity.class);

        // A single summary notification is shown when the server reports a positive number of
        // unread messages.
        if (messageReminderEntity.getData().getSize() > 0) {
            NotificationHelper.showNotification(NotificationHelper.INSTANCE, BaseApp.Companion.getAppContext(), null, "未读消息",
                    "您有" + messageReminderEntity.getData().getSize() + "条未读消息",
                    null, new IMChatBean(), false, 64, null);
        }

        List<OffMessageEntity.Data.Item> listBeans = messageReminderEntity.getData().getList();

        if (listBeans != null && !listBeans.isEmpty()) {
            for (OffMessageEntity.Data.Item item : messageReminderEntity.getData().getList()) {
                String targetId;
                // The ids are built with the same scheme as saveChatMessage, so offline counts
                // land on the same rows that live messages update.
                if (Objects.equals(item.getSenderUserId(), UiHelper.instance.getCurrentUserId())) {
                    if (Objects.equals(item.getType(), "friend")) {
                        targetId = item.getTargetId() + "-" + item.getSenderUserId() + "-" + item.getType();
                    } else {
                        targetId = UiHelper.instance.getCurrentUserId() + "-" + item.getTargetId() + "-" + item.getType();
                    }
                } else {
                    if (Objects.equals(item.getType(), "friend")) {
                        targetId = item.getSenderUserId() + "-" + item.getTargetId() + "-" + item.getType();
                    } else {
                        targetId = UiHelper.instance.getCurrentUserId() + "-" + item.getTargetId() + "-" + item.getType();
                    }
                }

                List<IMChatBean> listBeanList = new IMChatDataDaoTool().queryChatIdByAll(targetId);
                // Only an existing row is updated, adding the item's size to its count (for
                // example 2 plus 3 gives 5); chats with no local row are not created here.
                if (listBeanList != null && !listBeanList.isEmpty()) {
                    if (Objects.equals(listBeanList.get(0).getChatId(), targetId)) {
                        listBeanList.get(0).setDotCount(listBeanList.get(0).getDotCount() + item.getSize());
                        new IMChatDataDaoTool().updateData(listBeanList.get(0));
                    }
                }
            }
        }
    }

    public final void handleNoFriend(String msg) {
        NoFriendEntity noFriendEnt = new Gson().fromJson(msg, NoFriendEntity.class);
        ChatHistoryBean.BodyBean chatHistoryBean = new ChatHistoryBean.BodyBean();
        // The rejected chat is marked failed with status 2, loading indicators are closed, and the
        // server's message is shown as a toast with code 2.
        chatHistoryBean.setCONTENT(new Gson().toJson(noFriendEnt.getData().getChat()));
        chatHistoryBean.setMSGUID(noFriendEnt.getData().getChat().getMessageUId());
        chatHistoryBean.setTIME(noFriendEnt.getData().getChat().getSentTime());
        chatHistoryBean.setReceive_time(noFriendEnt.getData().getChat().getSentTime());
        EventBus.getDefault().post(new SendRedPacketBean(2, chatHistoryBean, null, noFriendEnt.getData().getChat().getCtype(), 4, null));
        EventBus.getDefault().post(new DismissLoadingEntity(true));

        ActivityStack.getInstance().getTopActivity().showToastMessageWithCode(noFriendEnt.getData().getMsg(), 2);
    }

    public final void handleOfflineKeepLive(String msg) {
        KeepLiveBean keepLiveEnt = new Gson().fromJson(msg, KeepLiveBean.class);
        // Posted with state "OFFLINE" and the sender's id, so screens can update that contact's
        // presence.
        EventBus.getDefault().post(new KeepLiveEventBean("OFFLINE", keepLiveEnt.getData().getSenderUserId()));
    }

    public final void handleKeepAlive(String msg) {
        KeepLiveBean keepLiveEnt = new Gson().fromJson(msg, KeepLiveBean.class);
        // Same as the offline handler but with state "KEEPALIVE".
        EventBus.getDefault().post(new KeepLiveEventBean("KEEPALIVE", keepLiveEnt.getData().getSenderUserId()));
    }

    public final void handleReceiveMessageTop(String msg) {
        ReceiveMessageTopEntity messageTopEnt = new Gson().fromJson(msg, ReceiveMessageTopEntity.class);
        // The parsed pin reply is posted as it is for subscribers.
        EventBus.getDefault().post(messageTopEnt);
    }

    public final void handleUnrepliedReminder(final String msg) {
        UnrepliedMessageReminderEntity unrepliedReminderEntity = new Gson().fromJson(msg, UnrepliedMessageReminderEntity.class);
        final int type = LayoutIds.layout_unreplied_reminder;

        // Uses the same bottom-aligned masked dialog pattern as handleMessageReminder, with the
        // unreplied-reminder layout.
        CustomDialog.show(new UnrepliedReminderBinder(unrepliedReminderEntity, type))
                .setAlign(CustomDialog.ALIGN.BOTTOM_CENTER)
                .setMaskColor(Color.parseColor("#4D000000"));
    }

    public final void handleServiceTime(String msg) {
        GetServiceTimeEntity serviceTimeEnt = new Gson().fromJson(msg, GetServiceTimeEntity.class);
        // The parsed server-time reply is posted as it is for subscribers.
        EventBus.getDefault().post(serviceTimeEnt);
    }

    public final void onConnectionEstablishedPlaceholder() {
    }

    // ---- 申请提示 ----

    /**
     * 新的好友申请提示
     */
    public final void showContactApplyDialog() {
        // Shows a tip with a "查看" button that opens NewFriendActivity, and posts a string event so
        // badges can refresh.
        PopTip.show("有新的好友申请", "查看")
                .setButton((dialog, view) -> onNewFriendClick(dialog, view));
        EventBus.getDefault().post("contactApplyMessage");
    }

    /**
     * 新的加群申请提示
     */
    public final void showGroupApplyDialog() {
        // Same as showContactApplyDialog, but for group join requests, opening NewGroupActivity.
        PopTip.show("有新的加群申请", "查看")
                .setButton((dialog, view) -> onNewGroupClick(dialog, view));
        EventBus.getDefault().post("groupContactApplyMessage");
    }

    public static boolean onNewFriendClick(PopTip dialog, View v) {
        // Does nothing when there is no activity stack or top activity.
        ActivityStack activitystack = ActivityStack.getInstance();
        if (activitystack != null) {
            BaseActivity ui = activitystack.getTopActivity();
            if (ui != null) {
                ui.startTargetActivity(NewFriendActivity.class);
            }
        }
        return false;
    }

    public static boolean onNewGroupClick(PopTip dialog, View v) {
        // Same lookup as onNewFriendClick, but starts NewGroupActivity.
        ActivityStack activitystack = ActivityStack.getInstance();
        if (activitystack != null) {
            BaseActivity ui = activitystack.getTopActivity();
            if (ui != null) {
                ui.startTargetActivity(NewGroupActivity.class);
            }
        }
        return false;
    }

    // ------ 群通知 ------

    public final void handleGroupNotice(String msg) {
        // The notice data is handled, stored under its re-serialized JSON, and then an
        // EnterpriseNoticeEntity is posted.
        GroupNoticeEntity groupNoticeEnt = new Gson().fromJson(msg, GroupNoticeEntity.class);
        GroupNoticeEntity.Data groupNoticeData = groupNoticeEnt.getData();
        String json = new Gson().toJson(groupNoticeEnt.getData());

        handleGroupOperation(groupNoticeData, json);

        EventBus.getDefault().post(new EnterpriseNoticeEntity(true));
    }

    public final void handleGroupOperation(GroupNoticeEntity.Data data, String content) {
        String operation = data.getOperation();
        // Dismiss, Add and Create are stored as notices, Quit is checked against the current user,
        // and other operations store nothing.
        switch (operation) {
        case "Dismiss":
            saveGroupNotice(data, content);
            break;
        case "Add":
            saveGroupNotice(data, content);
            break;
        case "Quit":
            // 被移出群组时清理本地会话和记录
            if (Objects.equals(data.getTargetUserId(), UiHelper.instance.getCurrentUserId())
                || Objects.equals(data.getTargetId(), UiHelper.instance.getCurrentUserId())) {
                String targetId = UiHelper.instance.getCurrentUserId() + "-" + data.getTargetId() + "-" + data.getType();
                ActivityStack stack = ActivityStack.getInstance();
                Activity topActivity = stack != null ? stack.getTopActivity() : null;
                // An open ChatActivity on top gets a toast and is finished, whichever chat it
                // shows.
                if (topActivity instanceof ChatActivity) {
                    stack = ActivityStack.getInstance();
                    if (stack != null) {
                        BaseActivity ui = stack.getTopActivity();
                        if (ui != null) {
                            ui.showToastMessageWithCode("您已被踢出群组。", 1);
                        }
                    }
                    stack = ActivityStack.getInstance();
                    if (stack != null) {
                        stack.finishActivity(stack.getTopActivity());
                    }
                }
                // Both the message history and the conversation row under
                // "currentUser-targetId-type" are deleted, then QuitRefreshEvent tells screens to
                // drop that chat.
                new IMHistoryDataDaoTool().deleteDataWhere(targetId);
                new IMChatDataDaoTool().deleteDataWhere(targetId);
                EventBus.getDefault().post(new QuitRefreshEvent(targetId));
            } else {
                saveGroupNotice(data, content);
            }
            break;
        case "Create":
            saveGroupNotice(data, content);
            break;
        default:
            break;
        }

        // After every operation the IM contact and group data is reloaded, but only while the
        // "isLogin" preference is set.
        if (SpHelper.getInstance().getBoolean("isLogin")) {
            ImServerApi.INSTANCE.refreshImData();
        }
    }

    public final void saveGroupNotice(GroupNoticeEntity.Data data, String content) {
        ChatHistoryBean.BodyBean chatHistoryBean = new ChatHistoryBean.BodyBean();
        // The history body uses the notice JSON as content and a new timestamp as its id.
        chatHistoryBean.setCONTENT(content);
        chatHistoryBean.setMSGUID(String.valueOf(System.currentTimeMillis()));
        chatHistoryBean.setTIME(data.getSentTime());
        chatHistoryBean.setReceive_time(data.getSentTime());
        // Stored as a received message from the operator with an empty message id, so it can raise
        // an unread count and a notification.
        saveChatMessageStatic(this, content, data.getType(), data.getGroupId(), data.getOperatorId(),
                data.getGroupName(), data.getAvatar(), false, "", null, 256, null);
        // The open chat gets the notice as a new incoming message from the operator.
        EventBus.getDefault().post(new NewReceiveBean(false, chatHistoryBean, data.getType(), data.getGroupId(),
                data.getOperatorId()));
    }

    // ------ 静态入口 ------

    public static void callShowReminder(ChatSocketManager manager, String msg) { manager.showReminderDialog(msg); }
    /**
     * Static forwarders that let the listener call the instance handlers on a given manager; each
     * one only delegates.
     */
    public static void callHandleReceiveMessage(ChatSocketManager manager, String msg, SocketMainEntity entity) { manager.handleReceiveMessage(msg, entity); }
    public static void callHandleAckReceipt(ChatSocketManager manager, String msg) { manager.handleAckReceipt(msg); }
    public static void callRefreshContacts(ChatSocketManager manager, String msg) { manager.refreshContacts(msg); }
    public static void callShowContactApplyDialog(ChatSocketManager manager) { manager.showContactApplyDialog(); }
    public static void callHandleMessageReminder(ChatSocketManager manager, String msg) { manager.handleMessageReminder(msg); }
    public static void callHandleNoFriend(ChatSocketManager manager, String msg) { manager.handleNoFriend(msg); }
    public static void callHandleOfflineKeepLive(ChatSocketManager manager, String msg) { manager.handleOfflineKeepLive(msg); }
    public static void callHandleKeepAlive(ChatSocketManager manager, String msg) { manager.handleKeepAlive(msg); }
    public static void callHandleReceiveMessageTop(ChatSocketManager manager, String msg) { manager.handleReceiveMessageTop(msg); }
    public static void callHandleUnrepliedReminder(ChatSocketManager manager, String msg) { manager.handleUnrepliedReminder(msg); }
    public static void callHandleGroupNotice(ChatSocketManager manager, String msg) { manager.handleGroupNotice(msg); }
    public static void callHandleOffMessage(ChatSocketManager manager, String msg) { manager.handleOffMessage(msg); }
    public static void callHandleServiceTime(ChatSocketManager manager, String msg) { manager.handleServiceTime(msg); }
    public static void callShowGroupApplyDialog(ChatSocketManager manager) { manager.showGroupApplyDialog(); }
    public static void callOnConnectionEstablished(ChatSocketManager manager) { manager.onConnectionEstablishedPlaceholder(); }
    public static void callOnLoginSuccess(ChatSocketManager manager) { manager.onLoginSuccess(); }

    /**
     * Static accessors for the shared callbacks, the heartbeat runnable, its handler and the log
     * tag.
     */
    public static Function1 getApplyListCallback() { return applyListCallback; }
    public static Function1 getHistoryCallback() { return historyCallback; }
    public static Function1 getChatListCallback() { return chatListCallback; }
    public static Runnable getKeepAliveRunnable() { return keepAliveRunnable; }
    public static Handler getMainHandler() { return mainHandler; }
    public static String getTag() { return TAG; }

    public static boolean getAutoReconnect() {
        return autoReconnect;
    }

    public static void sendRawStatic(ChatSocketManager obj, String finalSending, ChatHistoryBean.BodyBean body, String chatType) {
        // Static form of sendRaw for code that holds the manager as a parameter.
        obj.sendRaw(finalSending, body, chatType);
    }

    // 设置连接状态（供 ChatSocketListener 调用）
    public static void setConnectState(SocketState newState) {
        // Setting Connected here makes isConnected true as long as a socket reference exists.
        connectState = newState;
    }

    /**
     * 带默认参数的会话保存入口：fileName 默认为 "".
     */
    public static void saveChatMessageStatic(
        ChatSocketManager mng,
        String msg,
        String chatType,
        String targetId,
        String fromId,
        String targetName,
        String targetAva,
        boolean isFromSelf,
        String messageId,
        String fileName,
        int mask,
        Object unused
    ) {
        // Mask bit 0x100 replaces fileName with ""; callers in this class always pass 256.
        mng.saveChatMessage(msg, chatType, targetId, fromId, targetName, targetAva, isFromSelf, messageId,
                (mask & 0x100) != 0 ? "" : fileName);
    }

    /**
     * 通知会话列表更新，同时标明消息是否为自己发送.
     */
    public static void notifyChatListChanged(IMChatBean chatBean, String fromId) {
        new Gson().toJson(chatBean);
        // The second argument is true when the message came from the current user, so the list can
        // decide whether to count it as unread.
        EventBus.getDefault().post(new ReceiveChatListBean(chatBean, Objects.equals(fromId, UiHelper.instance.getCurrentUserId())));
    }

    /**
     * 带默认参数的发送入口.
     */
    public static void sendMessageStatic(
            ChatSocketManager obj, Object message, long sendTime, TargetInfoBean targetInfo,
            String chatType, String messageType, Boolean requireAck, Boolean encrypt,
            String fileType, String filePath, Boolean uploadFirst, ProgressListener progressListener,
            int bitMask, Object unused) {
        // Each set bit replaces one argument with its default, starting with bit 0x20 for
        // requireAck; bits below 0x20 are not read here.
        if ((bitMask & 0x20) != 0) requireAck = Boolean.FALSE;
        if ((bitMask & 0x40) != 0) encrypt = Boolean.FALSE;
        if ((bitMask & 0x80) != 0) fileType = "";
        if ((bitMask & 0x100) != 0) filePath = "";
        if ((bitMask & 0x200) != 0) uploadFirst = Boolean.FALSE;
        if ((bitMask & 0x400) != 0) progressListener = null;
        obj.sendMessageInternal(message, sendTime, targetInfo, chatType, messageType,
                requireAck, encrypt, fileType, filePath, uploadFirst, progressListener);
    }

    // 不声明受检异常地重新抛出
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Java does not check the unchecked cast, so any Throwable leaves here without a throws
        // clause; the method never returns normally, and its return type only lets callers write
        // "throw sneakyThrow(e)".
        throw (T) thrown;
    }
}

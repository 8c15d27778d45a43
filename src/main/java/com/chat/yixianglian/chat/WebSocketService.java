package com.chat.yixianglian.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.chat.yixianglian.base.BaseApp;

import unnamed.ChatSocketManager;
import unnamed.DrawableIds;
import unnamed.StringResources;
import unnamed.vl3;

/**
 * Foreground service that keeps the chat socket running in the background. It allows no binding.
 */
public final class WebSocketService extends Service {

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The service enters the foreground before the socket work starts.
        startWebSocketForeground();
        connectSocket();
        // A sticky restart runs onStartCommand again, which re-enters the foreground and
        // reconnects.
        return START_STICKY;
    }

    public final void startWebSocketForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(
                    "chat_ws_channel","后台保活",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(ch);
        }
        Notification n = new vl3.d(this,"chat_ws_channel")
                .s(BaseApp.Companion.getInstance().getString(StringResources.notice_title))
                .r("正在运行中…")
                .C(DrawableIds.bg_bottom_corner_10_white)
                .y(true)
                .c();
        // Id 101 keeps this notification apart from the call notification, which uses 102.
        startForeground(101, n);
    }

    public final void connectSocket() {
        // Runs on every start command, including repeated starts and sticky restarts.
        ChatSocketManager.INSTANCE.checkAndReconnect();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // 作用：强制停止
        Intent intent = new Intent(this, WebSocketService.class);
        stopService(intent);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onTimeout(int flags) {
        // 作用：停止
        stopSelf(flags);
        super.onTimeout(flags);
    }
}

/*
 * Runs as a foreground service so the chat socket can stay connected in the background. Each start
 * command first posts an ongoing low-importance notification with ID 101, creating its channel on
 * Android O and later. It then asks ChatSocketManager to reconnect if needed. START_STICKY makes
 * the system recreate the service after a kill, which repeats that reconnect check. Removing the
 * app's task or a system timeout stops the service.
 */
package com.chat.yixianglian.chat;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.chat.yixianglian.base.BaseApp;

import unnamed.ChatSocketManager;
import unnamed.DrawableIds;
import unnamed.StringResources;

public final class WebSocketService extends Service {

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startWebSocketForeground();
        // This runs after startForeground, so the connection attempt starts only once the service
        // is already in the foreground.
        connectSocket();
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
        Notification n = new NotificationCompat.Builder(this,"chat_ws_channel")
                .setContentTitle(BaseApp.Companion.getApp().getString(StringResources.notice_title))
                .setContentText("正在运行中…")
                .setSmallIcon(DrawableIds.bg_bottom_corner_10_white)
                .setOngoing(true)
                .build();
        startForeground(101, n);
    }

    public final void connectSocket() {
        ChatSocketManager.INSTANCE.reconnectIfNeeded();
    }


    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // 作用：强制停止
        Intent intent = new Intent(this, WebSocketService.class);
        stopService(intent);
        stopSelf();
        super.onTaskRemoved(rootIntent);
    }

    /**
     * The value given to onTimeout is passed to stopSelf(int), which stops the service only when
     * it equals the most recent start ID.
     */
    @Override
    public void onTimeout(int flags) {
        // 作用：停止
        stopSelf(flags);
        super.onTimeout(flags);
    }
}

/*
 * Keeps an ongoing notification up while a call runs. Each start command makes sure a
 * low-importance channel exists on Android O and later, then builds the notification in that
 * channel and promotes the service to the foreground. START_STICKY lets the system recreate the
 * service after a kill. The service stops itself when the app's task is removed or the system
 * reports a timeout.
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

import unnamed.DrawableIds;
import unnamed.StringResources;

public final class CallService extends Service {

    @Override public IBinder onBind(Intent intent) { return null; }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        startCallForeground();
        // The intent is never read, so the null intent that a sticky restart can deliver does no
        // harm.
        return START_STICKY;
    }

    public final void startCallForeground() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel ch = new NotificationChannel(
                    "chat_call_foreground","音视频通话",
                    NotificationManager.IMPORTANCE_LOW);
            NotificationManager nm = getSystemService(NotificationManager.class);
            if (nm != null) nm.createNotificationChannel(ch);
        }
        Notification n = new NotificationCompat.Builder(this,"chat_call_foreground")
                .setContentTitle(BaseApp.Companion.getApp().getString(StringResources.notice_title))
                .setContentText("正在通话中…")
                .setSmallIcon(DrawableIds.bg_bottom_corner_10_white)
                .setOngoing(true)
                .build();
        // ID 102 differs from the 101 used by WebSocketService, so both notifications can be shown
        // at the same time.
        startForeground(102, n);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // 作用：强制停止
        Intent intent = new Intent(this, CallService.class);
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

/*
 * Shows one high-priority notification per call. showNotification returns without posting when
 * context or the notification service is missing. Otherwise it makes sure the channel exists,
 * picks a notification id, builds the tap intent and posts. That id serves both as the
 * notification id and as the PendingIntent request code, so a later message with the same id
 * replaces the earlier notification and its tap extras.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;

import com.chat.yixianglian.chat.NotificationClickReceiver;
import com.chat.yixianglian.widget.greendao.IMChatBean;

/**
 * Posts the system notification for incoming chat messages. With a target screen the tap is sent
 * to NotificationClickReceiver with a "data" bundle {userName, targetId, photo, type} naming the
 * chat; without one (the offline summary) the tap just opens the app.
 */
public final class NotificationHelper {

    /**
     * Single shared instance; the class keeps no mutable state.
     */
    public static final NotificationHelper INSTANCE = new NotificationHelper();

    /**
     * The channel is created under this id and the builder posts to it; changing one without the
     * other posts to a channel that does not exist on Android 8 and later.
     */
    public static final String CHANNEL_ID = "chat_message_channel";

    private NotificationHelper() {
    }

    /**
     * Default-argument entry: bit 0x2 drops notifyId (one id per chat), bit 0x40 resets silent to
     * false.
     */
    public static void showNotification(NotificationHelper helper, Context context, Integer notifyId, String title,
            String content, Class<?> target, IMChatBean chatBean, boolean silent, int mask, Object unused) {
        // Example: mask 0x42 passes null for notifyId and false for silent; mask 0 passes both as
        // given; unused is ignored.
        helper.showNotification(context, (mask & 0x2) != 0 ? null : notifyId, title, content, target, chatBean,
                (mask & 0x40) != 0 ? false : silent);
    }

    public final void showNotification(Context context, Integer notifyId, String title, String content,
            Class<?> target, IMChatBean chatBean, boolean silent) {
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from Android 8 (API 26); creating one that already exists with this
        // id keeps the user's settings for it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "消息通知",
                    NotificationManager.IMPORTANCE_HIGH));
        }
        // Example: chatId "abc" gives "abc".hashCode(), the same on every call, so each chat keeps
        // a single notification; a missing chatBean or chatId falls back to 1, shared by all such
        // calls.
        int id = notifyId != null ? notifyId
                : (chatBean != null && chatBean.getChatId() != null ? chatBean.getChatId().hashCode() : 1);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing PendingIntent with the same
        // request code; FLAG_IMMUTABLE is required for apps targeting Android 12 and later.
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        PendingIntent pendingIntent;
        if (target != null && chatBean != null) {
            Bundle bundle = new Bundle();
            bundle.putString("userName", chatBean.getName());
            bundle.putString("targetId", chatBean.getTargetId());
            bundle.putString("photo", chatBean.getPhoto());
            bundle.putString("type", chatBean.getType());
            Intent intent = new Intent(context, NotificationClickReceiver.class);
            intent.putExtra("data", bundle);
            pendingIntent = PendingIntent.getBroadcast(context, id, intent, flags);
        } else {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            // A null launch intent falls back to an empty Intent, so a PendingIntent can still be
            // built.
            if (intent == null) {
                intent = new Intent();
            }
            pendingIntent = PendingIntent.getActivity(context, id, intent, flags);
        }
        // Uses the app's icon, or a platform chat icon when the app declares none (icon 0).
        int icon = context.getApplicationInfo().icon != 0 ? context.getApplicationInfo().icon
                : android.R.drawable.sym_action_chat;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setContentTitle(title)
                .setContentText(content)
                .setSmallIcon(icon)
                .setAutoCancel(true)
                .setSilent(silent)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setContentIntent(pendingIntent);
        manager.notify(id, builder.build());
    }
}

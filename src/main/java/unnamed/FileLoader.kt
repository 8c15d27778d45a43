package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.chat.yixianglian.R
import com.chat.yixianglian.mvvm.activity.call.WeChatCallActivity

/**
 * Alerts for the main screen: the incoming-call notification when the call screen cannot be
 * opened at once, and the short sound for a new message.
 */
object FileLoader {
    private const val CALL_CHANNEL_ID = "chat_call_incoming"
    // 101 and 102 are the socket and ongoing-call services' notifications.
    private const val CALL_NOTIFICATION_ID = 103

    /**
     * Tapping the notification opens WeChatCallActivity with the call's parameters, as
     * MainActivity would have passed them.
     */
    @JvmStatic
    fun showIncomingCall(context: Context, channelName: String, token: String, uid: String, extra: String, name: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(CALL_CHANNEL_ID, context.getString(R.string.call_notify_channel), NotificationManager.IMPORTANCE_HIGH)
            context.getSystemService(NotificationManager::class.java)?.createNotificationChannel(channel)
        }
        PageConfigStore.getInstance().put(
            WeChatCallActivity::class.java.name,
            ParamMap().put("channelName", channelName).put("token", token).put("uid", uid).put("extra", extra).put("isMe", false)
        )
        val intent = Intent(context, WeChatCallActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val pending = PendingIntent.getActivity(context, CALL_NOTIFICATION_ID, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        val notification = NotificationCompat.Builder(context, CALL_CHANNEL_ID)
            .setSmallIcon(android.R.drawable.sym_call_incoming)
            .setContentTitle(name)
            // extra is the caller's GetCallEntity.Extra: type 0 is a video call, 1 a voice call.
            .setContentText(context.getString(if (com.google.gson.Gson().fromJson(extra, com.chat.yixianglian.entity.GetCallEntity.Extra::class.java)?.type == 0) R.string.call_invite_video else R.string.call_invite_voice))
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setAutoCancel(true)
            .setContentIntent(pending)
            .setFullScreenIntent(pending, true)
            .build()
        NotificationManagerCompat.from(context).notify(CALL_NOTIFICATION_ID, notification)
    }

    /** Plays the default notification sound once. */
    @JvmStatic
    fun onMessageReceived(context: Context) {
        val uri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) ?: return
        RingtoneManager.getRingtone(context, uri)?.play()
    }
}

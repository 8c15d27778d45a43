/*
 * Hooks Xiaomi push into TokenProvider. start() registers the app with Mi Push and installs a
 * logger, and fetchToken() reads the stored registration ID on the IO dispatcher. The ID may stay
 * null until registration finishes. isAvailable() limits use to Xiaomi devices.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.xiaomi.channel.commonutils.logger.LoggerInterface
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MiPushInitializer : TokenProvider {
    override suspend fun start(context: Context) {
        // 初始化 Mi Push
        MiPushClient.registerPush(BaseApp.getApp(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")

        // 日志自定义
        Logger.setLogger(context, MiPushLogger())
    }

    override suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            try {
                // Any exception from getRegId is turned into null.
                MiPushClient.getRegId(BaseApp.getAppContext())
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Throws away every log message it receives.
     */
    class MiPushLogger : LoggerInterface {
        override fun log(message: String) {
            // 可以使用 Log 或其他实现
        }

        override fun log(message: String?, t: Throwable?) {
        }
    }

    override fun isAvailable(): Boolean {
        return Build.MANUFACTURER.equals("XIAOMI", ignoreCase = true)
    }
}

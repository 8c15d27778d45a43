package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.xiaomi.mipush.sdk.Logger
import com.xiaomi.mipush.sdk.MiPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class MiPushInitializer : TokenProvider {
    override suspend fun initialize(context: Context) {
        // 初始化 Mi Push
        MiPushClient.registerPush(BaseApp.getInstance(), "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY")

        // 日志自定义
        Logger.setLogger(context, MiPushLogger())
    }

    override suspend fun fetchRegId(): String? {
        return withContext(Dispatchers.IO) {
            try {
                // Any exception here yields null, the same as having no ID.
                MiPushClient.getRegId(BaseApp.appContext)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Both overloads drop their input, so SDK log output is discarded.
     */
    class MiPushLogger : qr2 {
        override fun log(message: String) {
            // 可以使用 Log 或其他实现
        }

        override fun log(message: String?, t: Throwable?) {
        }
    }

    override fun isSupportedDevice(): Boolean {
        return Build.MANUFACTURER.equals("XIAOMI", ignoreCase = true)
    }
}

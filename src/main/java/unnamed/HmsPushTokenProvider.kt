/*
 * Gets a push token from the HMS instance ID service, and reports itself available only on devices
 * whose manufacturer is HUAWEI, in any letter case.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.huawei.hms.aaid.HmsInstanceId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HmsPushTokenProvider : TokenProvider {

    /**
     * Nothing to set up, so start returns at once.
     */
    override suspend fun start(context: Context) {}

    override suspend fun fetchToken(): String? {
        // getToken runs on the IO dispatcher, and any exception turns into a null token instead of
        // reaching the caller.
        return withContext(Dispatchers.IO) {
            try {
                val instance = HmsInstanceId.getInstance(BaseApp.getApp())
                instance.getToken("YOUR_HMS_APP_ID", "HCM")
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun isAvailable() = Build.MANUFACTURER
        .equals("HUAWEI", ignoreCase = true)
}

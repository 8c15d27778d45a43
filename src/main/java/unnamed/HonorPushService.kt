/*
 * Supplies a push token from the Honor push SDK through TokenProvider. start initialises the
 * client; fetchToken then requests a token on the IO dispatcher and suspends until the SDK
 * callback answers; isAvailable gates use by device maker. The last received token is kept in a
 * volatile field, so a failed or unsupported request returns the earlier value, or null if there
 * is none.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.hihonor.push.sdk.HonorPushCallback
import com.hihonor.push.sdk.HonorPushClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class HonorPushService : TokenProvider {
    @Volatile
    private var token: String? = null

    override suspend fun start(context: Context) {

        HonorPushClient.getInstance().init(BaseApp.getApp(), true)
    }

    override suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            try {
                if(HonorPushClient.getInstance().checkSupportHonorPush(BaseApp.getAppContext())){
                    // Suspends until either callback fires. A failure resumes without changing
                    // token, and the isActive check skips resuming a cancelled continuation.
                    suspendCancellableCoroutine<Unit> { cont ->
                        HonorPushClient.getInstance().getPushToken(object : HonorPushCallback<String?> {
                            override fun onSuccess(s: String?) {
                                token = s
                                if (cont.isActive) cont.resume(Unit)
                            }

                            override fun onFailure(i: Int, s: String?) {
                                if (cont.isActive) cont.resume(Unit)
                            }
                        })
                    }
                }
                token
            } catch (e: Exception) {
                null
            }
        }
    }

    override fun isAvailable(): Boolean {

        // The manufacturer string is compared without regard to case.
        return Build.MANUFACTURER.equals("HONOR", ignoreCase = true)
    }
}

/*
 * Hooks the Heytap push SDK into TokenProvider and turns its callback-based registration into a
 * suspend call. start() must run first to initialise the SDK. fetchToken() then registers,
 * suspends until a callback arrives, and stores the ID in a shared field. isAvailable() restricts
 * use to devices whose manufacturer is OPPO.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import kotlin.coroutines.resume

class HeytapPushInitializer : TokenProvider {

    /**
     * The context parameter is not used. Init always uses BaseApp.getAppContext().
     */
    override suspend fun start(context: Context) {
        HeytapPushManager.init(BaseApp.getAppContext(), false)
    }

    @Volatile
    private var registerId: String? = null

    override suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            try {
                // Suspends until onRegister or onError resumes it. If neither callback fires, it
                // waits until the coroutine is cancelled.
                suspendCancellableCoroutine<String?> { cont ->
                HeytapPushManager.register(
                    BaseApp.getAppContext(),
                    "YOUR_HEYTAP_APP_KEY",
                    "YOUR_HEYTAP_APP_SECRET",
                    object : ICallBackResultService {
                        override fun onRegister(code: Int, regId: String?, message: String?, detail: String?) {
                            registerId = regId
                            // The isActive check avoids resuming a second time or after
                            // cancellation, which would throw.
                            if (cont.isActive) cont.resume(regId)
                        }

                        override fun onUnRegister(code: Int, message: String?, detail: String?) {}
                        override fun onSetPushTime(code: Int, message: String?) {}
                        override fun onGetPushStatus(code: Int, status: Int) {}
                        override fun onGetNotificationStatus(code: Int, status: Int) {}
                        override fun onError(code: Int, message: String?, detail: String?, extra: String?) {
                            // On error this resumes with whatever ID an earlier registration
                            // stored, or null if there has never been one.
                            if (cont.isActive) cont.resume(registerId)
                        }

                    })
                }
                // Returns registerId once onRegister has run and stored the ID.
                registerId
            } catch (e: Exception) {
                // Any exception is logged and turned into a null token.
                e.printStackTrace()
                null
            }
        }
    }

    override fun isAvailable(): Boolean {
        // The comparison ignores case, so "oppo" and "Oppo" both match.
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }
}

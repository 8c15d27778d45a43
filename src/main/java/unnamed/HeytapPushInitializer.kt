package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.heytap.msp.push.HeytapPushManager
import com.heytap.msp.push.callback.ICallBackResultService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class HeytapPushInitializer : TokenProvider {

    /**
     * The context parameter is not used. Init always uses BaseApp.getAppContext().
     */
    override suspend fun start(context: Context) {
        HeytapPushManager.init(BaseApp.getAppContext(), false)
    }

    private var registerId: String? = null

    override suspend fun fetchToken(): String? {
        return withContext(Dispatchers.IO) {
            try {
                HeytapPushManager.register(
                    BaseApp.getAppContext(),
                    "YOUR_HEYTAP_APP_KEY",
                    "YOUR_HEYTAP_APP_SECRET",
                    object : ICallBackResultService {
                        override fun onRegister(code: Int, regId: String?, message: String?, detail: String?) {
                            // regId is stored as given, whatever the code says, and may be null.
                            registerId = regId
                        }

                        override fun onUnRegister(code: Int, message: String?, detail: String?) {}
                        override fun onSetPushTime(code: Int, message: String?) {}
                        override fun onGetPushStatus(code: Int, status: Int) {}
                        override fun onGetNotificationStatus(code: Int, status: Int) {}
                        override fun onError(code: Int, message: String?, detail: String?, extra: String?) {}

                    })
                // Returns whatever registerId holds once register returns. An ID from onRegister
                // only shows up here if that callback has already run.
                registerId
            } catch (e: Exception) {
                // Failures are printed and give null.
                e.printStackTrace()
                null
            }
        }
    }

    override fun isAvailable(): Boolean {
        return Build.MANUFACTURER.equals("OPPO", ignoreCase = true)
    }
}

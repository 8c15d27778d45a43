/*
 * Supplies a vivo push registration id as a TokenProvider, and start does nothing. fetchToken
 * initializes the PushClient with privacy consent, turns push on and only asks for the reg id when
 * the state code is 0. It bridges those callbacks to a suspend call through a CompletableDeferred.
 * isAvailable limits use to devices whose manufacturer is vivo, ignoring case.
 */
package unnamed

import android.content.Context
import android.os.Build
import com.chat.yixianglian.base.BaseApp
import com.vivo.push.PushClient
import com.vivo.push.PushConfig
import com.vivo.push.listener.IPushQueryActionListener
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class VivoPushHelper : TokenProvider {
    private var regId: String? = null
    override suspend fun start(context: Context) {
        return
    }

    /**
     * Runs on IO, and any exception thrown while setting up is printed and turned into null.
     */
    override suspend fun fetchToken(): String? = withContext(Dispatchers.IO) {
        try {
            val pushConfig = PushConfig.Builder()
                .agreePrivacyStatement(true)
                .build()
            PushClient.getInstance(BaseApp.getApp()).initialize(pushConfig)
            // Each branch of the callbacks completes it, so await resumes whichever path runs.
            val result = CompletableDeferred<String?>()
            PushClient.getInstance(BaseApp.getApp()).turnOnPush { state ->

                if (state == 0) {
                    PushClient.getInstance(BaseApp.getApp())
                        .getRegId(object : IPushQueryActionListener {
                            override fun onFail(errorCode: Int?) {
                                result.complete(this@VivoPushHelper.regId)

                            }

                            override fun onSuccess(id: String?) {
                                regId = id.toString()
                                result.complete(this@VivoPushHelper.regId)
                            }
                        })
                } else {
                    result.complete(this@VivoPushHelper.regId)
                }

            }
            // Waits for the callbacks and returns regId as they leave it. It is set only inside
            // the success callback, so other outcomes give the previous value or null.
            result.await()
        } catch (e: Exception) {
            e.printStackTrace()
            return@withContext null
        }

    }

    override fun isAvailable(): Boolean {
        if (Build.MANUFACTURER.equals("VIVO", ignoreCase = true)) {
            return true
        }
        return false
    }
}

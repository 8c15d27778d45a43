package unnamed

import android.content.Context

/**
 * One vendor push SDK as TokenManager drives it: check the device, start the SDK, then ask for the
 * push token (null while the SDK has none yet).
 */
interface TokenProvider {

    fun isAvailable(): Boolean

    suspend fun start(context: Context)

    suspend fun fetchToken(): String?
}

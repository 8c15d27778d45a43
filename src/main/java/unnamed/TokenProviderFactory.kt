package unnamed

import android.content.Context

object TokenProviderFactory {

    /**
     * Picks the provider of the vendor this device comes from, by each provider's own device check.
     * Gives null on a device of any other vendor.
     */
    fun create(context: Context): TokenProvider? {
        return listOf(
            HmsPushTokenProvider(),
            HonorPushService(),
            MiPushInitializer(),
            HeytapPushInitializer(),
            VivoPushHelper()
        ).firstOrNull { it.isAvailable() }
    }
}

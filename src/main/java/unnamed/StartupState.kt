package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Gates the app's start-up work on the privacy consent: both flows turn true once the user has
 * agreed (at once on later launches, from the saved isFirstReadXY flag).
 */
object StartupState {
    private val initReady = MutableStateFlow(false)
    private val deferredReady = MutableStateFlow(false)

    @JvmStatic
    fun start() {
        if (SpHelper.getInstance().getBoolean("isFirstReadXY", false)) {
            onConsentGiven()
        }
    }

    /** Called when the privacy consent is given; releases the main and the deferred init. */
    @JvmStatic
    fun onConsentGiven() {
        initReady.value = true
        deferredReady.value = true
    }

    @JvmStatic
    fun initFlow(): Flow<Boolean> = initReady

    @JvmStatic
    fun deferredFlow(): Flow<Boolean> = deferredReady
}

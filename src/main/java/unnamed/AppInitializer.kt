package unnamed

/**
 * Holds the call in progress, so AppLifecycleObserver can bring the call screen back when the app
 * returns to the foreground. setCallParams(null) clears it when the call ends.
 */
class AppInitializer {
    companion object {
        @Volatile
        private var callParams: CallParams? = null

        @JvmStatic
        fun setCallParams(params: CallParams?) {
            callParams = params
        }

        @JvmStatic
        fun getCallInfo(): CallParams? = callParams
    }
}

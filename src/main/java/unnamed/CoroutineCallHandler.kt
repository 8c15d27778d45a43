package unnamed

import kotlin.coroutines.coroutineContext

abstract class CoroutineCallHandler : WindowLayoutData {
    // Runs execute with a wrapper bound to the caller's context and always releases it afterwards.
    final override suspend fun handle(call: Callback) {
        val wrapper = ContinuationWrapper(call, coroutineContext)
        try {
            execute(wrapper)
        } finally {
            wrapper.releaseIntercepted()
        }
    }

    /**
     * Subclasses get the wrapper, not the raw call, and it is released even if this throws.
     */
    abstract suspend fun execute(receive: Callback)
}

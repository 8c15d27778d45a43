@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

abstract class CoroutineCallHandler : Flow<Any?> {
    // Runs execute with a wrapper bound to the caller's context and always releases it afterwards.
    final override suspend fun collect(call: FlowCollector<Any?>) {
        val wrapper = SafeCollector(call, coroutineContext)
        try {
            execute(wrapper)
        } finally {
            wrapper.releaseIntercepted()
        }
    }

    /**
     * Subclasses get the wrapper, not the raw call, and it is released even if this throws.
     */
    abstract suspend fun execute(receive: FlowCollector<Any?>)
}

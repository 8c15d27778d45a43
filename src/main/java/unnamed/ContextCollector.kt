/*
 * Wraps a FlowCollector so every emitted value is passed to k60.b along with the fixed context, a
 * value gp5.b computes once from it, and a reused emit lambda.
 */
package unnamed

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.CoroutineContext

internal class ContextCollector<T>(
        collector: FlowCollector<T>,
        private val context: CoroutineContext
) : FlowCollector<T> {
    private val contextHash = gp5.b(context)

    // Created once and reused for every emitted value
    private val emitToCollector: suspend (T) -> Unit = { value -> collector.emit(value) }

    override suspend fun emit(value: T) {
        k60.b(context, value, contextHash, emitToCollector)
    }
}

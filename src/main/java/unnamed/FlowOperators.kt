/*
 * Drops leading elements of a flow while a suspend predicate holds, then passes the first failing
 * element and everything after it unchanged. Each collect of the flow from filterWith builds a
 * fresh FilterCollector, so the gate state belongs to one collection.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

object FlowOperators {
    /**
     * 跳过开头满足条件的元素，从首个不满足条件的元素起全部传递
     */
    fun <T> filterWith(upstream: Flow<T>, predicate: suspend (T) -> Boolean): Flow<T> {
        return object : Flow<T> {
            override suspend fun collect(downstream: FlowCollector<T>) {
                upstream.collect(FilterCollector(downstream, predicate))
            }
        }
    }

    // 过滤中间收集器
    class FilterCollector<T>(
        private val downstream: FlowCollector<T>,
        private val predicate: suspend (T) -> Boolean
    ) : FlowCollector<T> {
        private var gateOpen = false

        override suspend fun emit(value: T) {
            if (gateOpen) {
                // Gate已打开，直接传递
                downstream.emit(value)
                return
            }

            if (predicate(value).not()) {
                // Once opened the gate never closes, so later matching elements pass through too.
                gateOpen = true
                // 首个不满足条件的元素打开gate并传递
                downstream.emit(value)
            }
            // 满足条件的元素直接丢弃
        }
    }
}

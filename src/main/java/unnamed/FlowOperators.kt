package unnamed

object FlowOperators {
    /**
     * 跳过开头满足条件的元素，从首个不满足条件的元素起全部传递
     */
    fun <T> filterWith(upstream: mo1<T>, predicate: suspend (T) -> Boolean): mo1<T> {
        return object : mo1<T> {
            override suspend fun a(downstream: no1<T>) {
                // A fresh collector per collection means every collection starts with the gate
                // closed.
                upstream.a(FilterCollector(downstream, predicate))
            }
        }
    }

    // 过滤中间收集器
    class FilterCollector<T>(
        private val downstream: no1<T>,
        private val predicate: suspend (T) -> Boolean
    ) : no1<T> {
        /**
         * Once opened, never closes again. Example: predicate x < 3 on 1, 2, 5, 1 passes 5, 1.
         */
        private var gateOpen = false

        override suspend fun b(value: T) {
            if (gateOpen) {
                // Gate已打开，直接传递
                downstream.b(value)
                return
            }

            if (predicate(value).not()) {
                gateOpen = true
                // 首个不满足条件的元素打开gate并传递
                downstream.b(value)
            }
            // 满足条件的元素直接丢弃
        }
    }
}

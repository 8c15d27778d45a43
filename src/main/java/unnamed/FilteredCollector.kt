package unnamed

import kotlinx.coroutines.flow.FlowCollector

/** 注释：表变更时重新查询并发射结果的收集器 */
class FilteredCollector<T, R>(
    private val downstream: FlowCollector<R>,
    private val dataStore: LocalDatabase,
    private val condition: Boolean,
    private val callback: (T) -> R
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // The changed names are ignored; any change reruns the whole query.
        val result = runQuery(dataStore, true, condition, callback)
        downstream.emit(result)
    }
}

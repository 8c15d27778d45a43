package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** 注释：工具 */
object FlowUtils {

    @JvmStatic
    fun <T, R> createFlow(
        dataStore: LocalDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callback: (T) -> R
    ): Flow<R> {
        // Each set of changed table names, plus the initial emission requested here, triggers one
        // fresh query per collector.
        val changes = wrapFlow(dataStore.changeTracker.observe(*tableNames, emitInitial = true))
        return object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                // The returned flow is cold: each collect subscribes to changes anew.
                changes.collect(FilteredCollector(collector, dataStore, inTransaction, callback))
            }
        }
    }
}

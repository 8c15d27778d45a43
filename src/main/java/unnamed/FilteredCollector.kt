/*
 * For each set of invalidated table names, reruns the database callback and forwards its result
 * downstream.
 */
package unnamed

import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.FlowCollector

/** 注释：表变更时重新查询并发射结果的收集器 */
class FilteredCollector<R>(
    private val downstream: FlowCollector<R>,
    private val dataStore: RoomDatabase,
    private val condition: Boolean,
    private val callback: (SQLiteConnection) -> R
) : FlowCollector<Set<String>> {
    override suspend fun emit(value: Set<String>) {
        // Ignores which tables changed. The query runs read-only, and inside a transaction only
        // when condition is true.
        val result = performSuspending(dataStore, true, condition, callback)
        downstream.emit(result)
    }
}

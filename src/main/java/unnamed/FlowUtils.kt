/*
 * Builds Room observable queries from invalidation-tracker signals and re-exposes
 * kotlinx.coroutines flow operators; the suppression lets the file reach internal classes.
 * createFlow feeds the tracker's changes to FilteredCollector, which turns each change into a
 * fresh query result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import androidx.room.RoomDatabase
import androidx.sqlite.SQLiteConnection
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.conflate
import kotlinx.coroutines.flow.internal.ChannelFlowTransformLatest
import kotlinx.coroutines.flow.internal.ChannelLimitedFlowMerge
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.internal.systemProp

/** 注释：工具 */
object FlowUtils {

    @JvmStatic
    fun <R> createFlow(
        dataStore: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callback: (SQLiteConnection) -> R
    ): Flow<R> {
        // emitInitialState runs the query once at collection start. conflate keeps only the newest
        // pending set, so a burst of writes causes one requery.
        val changes = dataStore.invalidationTracker.createFlow(*tableNames, emitInitialState = true).conflate()
        return object : Flow<R> {
            override suspend fun collect(collector: FlowCollector<R>) {
                changes.collect(FilteredCollector(collector, dataStore, inTransaction, callback))
            }
        }
    }
}

/**
 * Read from the system property, defaulting to 16 and limited to 1 through Int.MAX_VALUE.
 */
public val DEFAULT_CONCURRENCY: Int = systemProp("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

/**
 * A new upstream value cancels a transform that is still running.
 */
public fun <T, R> Flow<T>.mapLatest(transform: suspend (value: T) -> R): Flow<R> =
        transformLatest { value -> emit(transform(value)) }

public fun <T> Iterable<Flow<T>>.asFlow(): Flow<T> = ChannelLimitedFlowMerge(this)

public inline fun <T> mergeFlows(vararg flows: Flow<T>): Flow<T> = flows.asIterable().merge()

@Suppress("FunctionName")
public fun <T, R> Flow<T>.transformFlow(
        transform: suspend FlowCollector<R>.(value: T) -> Unit
): Flow<R> = ChannelFlowTransformLatest(transform, this)

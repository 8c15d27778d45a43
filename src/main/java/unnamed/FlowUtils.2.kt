package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.transformLatest

/**
 * Read from that system property, falling back to 16 when unset.
 */
public val DEFAULT_CONCURRENCY: Int = am5.b("kotlinx.coroutines.flow.defaultConcurrency", 16, 1, Int.MAX_VALUE)

/**
 * A running transform is cancelled when the next value arrives; only transforms that finish emit.
 */
public fun <T, R> Flow<T>.mapLatest(transform: suspend (value: T) -> R): Flow<R> =
        transformLatest { value -> emit(transform(value)) }

public fun <T> Iterable<Flow<T>>.asFlow(): Flow<T> = q60(this)

public inline fun <T> mergeFlows(vararg flows: Flow<T>): Flow<T> = flows.asIterable().merge()

@Suppress("FunctionName")
public fun <T, R> Flow<T>.transformFlow(
        transform: suspend FlowCollector<R>.(value: T) -> Unit
): Flow<R> = n60(transform, this)

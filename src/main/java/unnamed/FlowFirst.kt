package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import java.util.NoSuchElementException

public suspend inline fun <T> Flow<T>.firstOrThrow(
        noinline predicate: suspend (T) -> Boolean
): T {
    // en3.a marks that nothing matched yet, so a matching null value still counts.
    var result: Any? = en3.a
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (predicate(value)) {
                result = value
                // stops the collection once a matching value was found
                throw r(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: r) {
        oo1.a(e, collector)
    }
    // The flow ended without a match, including when it was empty.
    if (result === en3.a) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    @Suppress("UNCHECKED_CAST")
    return result as T
}

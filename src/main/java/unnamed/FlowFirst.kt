@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "NON_PUBLIC_CALL_FROM_PUBLIC_INLINE")

package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.internal.NULL
import kotlinx.coroutines.flow.internal.checkOwnership
import java.util.NoSuchElementException

public suspend inline fun <T> Flow<T>.firstOrThrow(
        noinline predicate: suspend (T) -> Boolean
): T {
    // NULL marks that nothing matched yet, so a matching null value still counts.
    var result: Any? = NULL
    val collector = object : FlowCollector<T> {
        override suspend fun emit(value: T) {
            if (predicate(value)) {
                result = value
                // stops the collection once a matching value was found
                throw AbortFlowException(this)
            }
        }
    }
    try {
        collect(collector)
    } catch (e: AbortFlowException) {
        e.checkOwnership(collector)
    }
    // The flow ended without a match, including when it was empty.
    if (result === NULL) throw NoSuchElementException("Expected at least one element matching the predicate $predicate")
    @Suppress("UNCHECKED_CAST")
    return result as T
}

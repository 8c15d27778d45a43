/*
 * Forwards each element of a receive channel to a flow collector, then cancels the channel,
 * passing along any failure that stopped collection.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.cancelConsumed
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.ensureActive

suspend fun <T> FlowCollector<T>.collectSafely(channel: ReceiveChannel<T>) {
    collectInternal(channel, true)
}

private suspend fun <T> FlowCollector<T>.collectInternal(channel: ReceiveChannel<T>, cancel: Boolean) {
    ensureActive()
    var exception: Throwable? = null
    try {
        for (value in channel) {
            emit(value)
        }
    } catch (error: Throwable) {
        // Kept so the finally block cancels the channel with this cause; normal completion passes
        // null instead.
        exception = error
        throw error
    } finally {
        if (cancel) {
            channel.cancelConsumed(exception)
        }
    }
}

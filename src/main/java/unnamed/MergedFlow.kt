/*
 * Merges several flows into one channel-backed flow. When it is collected, each source is
 * collected in its own coroutine in the producer scope, and every value is sent into one shared
 * channel. Values therefore arrive interleaved as the sources emit them, not source by source.
 * Context, capacity and overflow policy are passed to ChannelFlow for the channel.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.SendingCollector
import kotlinx.coroutines.launch

@OptIn(InternalCoroutinesApi::class)
class MergedFlow<T>(
    private val flows: Iterable<Flow<T>>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND,
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    /**
     * Returns right after launching the coroutines. The producer scope keeps the channel open
     * until every child finishes, and a failure in one child cancels the others.
     */
    override suspend fun collectTo(scope: ProducerScope<T>) {
        // One SendingCollector is shared by all sources; under SUSPEND, a send waits while the
        // buffer is full.
        val collector = SendingCollector(scope)
        for (flow in flows) {
            scope.launch {
                flow.collect(collector)
            }
        }
    }

    /**
     * Fusing operators rebuild the flow here with the same source list and new channel settings.
     */
    override fun create(context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow) =
        MergedFlow(flows, context, capacity, onBufferOverflow)

    override fun produceImpl(scope: CoroutineScope): ReceiveChannel<T> =
        super.produceImpl(scope)
}

/*
 * Runs a latest-only transform as a channel-backed operator: each collection opens a scope and
 * hands upstream values to an EmitCollector, which cancels and joins the previous transform before
 * launching the next. The suppressions permit extending the internal ChannelFlowOperator.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.ChannelFlow
import kotlinx.coroutines.flow.internal.ChannelFlowOperator
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlin.jvm.internal.Ref

// Applies the transform to each upstream value, cancelling the transform still running for the previous one
@OptIn(InternalCoroutinesApi::class)
internal class TransformLatestFlow(
    val source: suspend FlowCollector<Any?>.(Any?) -> Unit,
    flow: Flow<Any?>,
    context: CoroutineContext = EmptyCoroutineContext,
    capacity: Int = Channel.BUFFERED,
    onBufferOverflow: BufferOverflow = BufferOverflow.SUSPEND
) : ChannelFlowOperator<Any?, Any?>(flow, context, capacity, onBufferOverflow) {

    /**
     * Used by fusion, e.g. buffer or flowOn, to rebuild the operator with new settings but the
     * same transform.
     */
    override fun create(
        context: CoroutineContext,
        capacity: Int,
        onBufferOverflow: BufferOverflow
    ): ChannelFlow<Any?> {
        return TransformLatestFlow(source, flow, context, capacity, onBufferOverflow)
    }

    override suspend fun flowCollect(collector: FlowCollector<Any?>) {
        coroutineScope {
            // coroutineScope waits for its children, so collection ends only after the last
            // transform completes.
            val jobHolder = Ref.ObjectRef<Job?>() // for previously launched coroutine
            flow.collect(EmitCollector(jobHolder, this, this@TransformLatestFlow, collector))
        }
    }
}

package unnamed

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import java.util.concurrent.CancellationException

internal class EmitCollector(
    private val jobHolder: Ref.ObjectRef<Job?>,
    private val scope: CoroutineScope,
    private val outer: TransformLatestFlow,
    private val collector: FlowCollector<Any?>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        // Cancel the previous value's emission and wait for it to finish
        jobHolder.element?.apply {
            cancel(CancellationException())
            join()
        }
        // launch emission of the current value
        jobHolder.element = scope.launch(start = CoroutineStart.UNDISPATCHED) {
            outer.source(collector, value)
        }
    }
}

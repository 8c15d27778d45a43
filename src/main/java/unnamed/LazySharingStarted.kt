/*
 * A SharingStarted policy that sends START once, when the subscription count first goes above
 * zero, and never sends STOP.
 */
package unnamed

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingCommand
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow

internal class LazySharingStarted : SharingStarted {

        override fun command(subscriptionCount: StateFlow<Int>): Flow<SharingCommand> = flow {
        var started: Boolean = false
        subscriptionCount.collect { count ->
            if (count > 0 && !started) {
                // Because started stays true, a count that falls to zero and rises again sends no
                // second START.
                started = true
                emit(SharingCommand.START)
            }
        }
    }

    override fun toString(): String = "SharingStarted.Lazily"
}

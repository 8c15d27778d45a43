/*
 * Extensions that collect a flow in lifecycleScope only while the owner's lifecycle is at or above
 * a given state, STARTED by default.
 */
package unnamed

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * 仅在LifecycleOwner处于特定状态时收集SharedFlow
 */
fun <T> LifecycleOwner.collectWithLifecycle(
    flow: SharedFlow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        // Collection is cancelled when the lifecycle falls below state and started afresh on each
        // re-entry.
        lifecycle.repeatOnLifecycle(state) {
            flow.collect { block(it) }
        }
    }
}

/**
 * 仅在LifecycleOwner处于特定状态时收集StateFlow
 */
fun <T> LifecycleOwner.collectStateWithLifecycle(
    flow: StateFlow<T>,
    state: Lifecycle.State = Lifecycle.State.STARTED,
    block: suspend (T) -> Unit
) {
    lifecycleScope.launch {
        lifecycle.repeatOnLifecycle(state) {
            // A StateFlow gives its current value to each new collector, so block runs with it
            // again after every restart.
            flow.collect { block(it) }
        }
    }
}

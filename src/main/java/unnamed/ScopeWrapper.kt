/*
 * Holds a suspend block with a CoroutineScope receiver so it can be handed to launch.
 */
package unnamed

import kotlinx.coroutines.CoroutineScope

class ScopeWrapper(val block: suspend CoroutineScope.() -> Unit)

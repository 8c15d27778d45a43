/*
 * Runs blocks against a Session built from a handle that opens lazily on first use, and publishes
 * the Session as a coroutine context element. Nested collect calls inside a block reuse that
 * Session instead of building another. close shuts the handle only if it was opened.
 */
package unnamed

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.withContext

/**
 * 资源访问器：按需打开句柄，并通过协程上下文共享会话
 */
class ResourceFlow<T>(
    private val opener: HandleOpener,
    private val path: String,
    private val transform: suspend (Session) -> T
) : SessionPool {
    private val lazyHandle = lazy { opener.open(path) }

    /**
     * 使用会话执行操作；当前协程上下文中已有会话时直接复用
     */
    override suspend fun <R> collect(reuse: Boolean, block: suspend (Session) -> R): R {
        // Any SessionElement already in the context is reused, because every instance shares one
        // Key.
        val currentContext = coroutineContext[SessionElement.Key]
        if (currentContext != null) {
            return block(currentContext.session)
        }

        val session = Session(transform, lazyHandle.value)
        return withContext(SessionElement(session)) {
            block(session)
        }
    }

    /**
     * 句柄已打开时关闭它
     */
    override fun close() {
        if (lazyHandle.isInitialized())
            lazyHandle.value.close()
    }

    class SessionElement(val session: Session) : CoroutineContext.Element {
        companion object Key : CoroutineContext.Key<SessionElement>
        override val key: CoroutineContext.Key<*> get() = Key
    }
}

/*
 * Gets a token on a background IO coroutine and reports progress through a state flow: loading,
 * then unavailable, success or error. A provider is created from the context, checked, started and
 * asked for a token. A non-empty token is saved and published; otherwise a delayed retry loop
 * takes over.
 */
package unnamed

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

object TokenManager {
    private val scope = CoroutineScope(Job() + Dispatchers.IO)
    /**
     * Set by each start call and read again by the retry loop.
     */
    private var provider: TokenProvider? = null
    private val tokenState = MutableStateFlow<TokenState>(TokenState.Idle)
    val tokenStateFlow: StateFlow<TokenState> = tokenState

    fun start(context: Context) {
        scope.launch {
            try {
                tokenState.value = TokenState.Loading

                provider = TokenProviderFactory.create(context)

                // Comparing with true treats a null provider as unavailable.
                if (provider?.isAvailable() != true) {
                    tokenState.value = TokenState.Unavailable
                    return@launch
                }

                provider?.start(context)

                val token = provider?.fetchToken()

                if (!token.isNullOrEmpty()) {
                    TokenStore.save(token)
                    tokenState.value = TokenState.Success(token)
                } else {
                    fetchToken()
                }

            } catch (e: Exception) {
                // Catches exceptions from creation, start, fetching and the retries.
                tokenState.value = TokenState.Error(e.message)
            }
        }
    }

    // Retries up to three times, waiting longer before each attempt.
    private suspend fun fetchToken() {
        repeat(3) {
            // Waits 2, 4, then 6 seconds.
            delay((it + 1) * 2000L)

            val token = provider?.fetchToken()

            if (!token.isNullOrEmpty()) {
                TokenStore.save(token)
                tokenState.value = TokenState.Success(token)
                return
            }
        }

        // Reached only after all three attempts give a null or empty token.
        tokenState.value = TokenState.Error("获取Token失败")
    }
}

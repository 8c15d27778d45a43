package unnamed

/**
 * States of the push token that TokenManager publishes.
 */
sealed class TokenState {

    /** Nothing started yet. */
    object Idle : TokenState()

    /** A provider is being started or asked for its token. */
    object Loading : TokenState()

    /** This device has no vendor push that the app supports. */
    object Unavailable : TokenState()

    data class Success(val token: String) : TokenState()

    data class Error(val message: String?) : TokenState()
}

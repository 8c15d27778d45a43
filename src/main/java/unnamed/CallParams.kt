package unnamed

/**
 * The call the user is in (from the call-info reply): enough to reopen the call screen.
 */
data class CallParams(
    val channelName: String,
    val token: String,
    val uid: String,
    val extra: String
)

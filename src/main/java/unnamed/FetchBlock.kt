package unnamed

class FetchBlock(
    private val textArg: String
) {
    /**
     * Creates the service on every call, using the current base URL.
     */
    suspend fun invokeBlock(): Any? {
        val service = NetworkClient.createService(ApiService::class.java, AppConfig.baseUrl())
        return service.cancelRedPacket(textArg)
    }
}

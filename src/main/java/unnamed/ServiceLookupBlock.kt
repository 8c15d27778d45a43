/*
 * Sends its text argument through getReceivedRedPackets and returns the service's raw result,
 * possibly null.
 */
package unnamed

class ServiceLookupBlock(
    private val textArg: String
) {
    suspend fun invokeBlock(): Any? {
        val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
        return service.getReceivedRedPackets(textArg)
    }
}

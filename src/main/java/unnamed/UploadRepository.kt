/*
 * Sends request bodies to three ApiService endpoints and wraps each outcome in a DataResult.
 * upload goes through the private UploadCall, which builds the service and calls sendMessage. The
 * other two methods call addComplaint and submitFeedback directly. Any thrown exception becomes an
 * Error through ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class UploadRepository : RemoteDataRepository() {
    suspend fun upload(requestBody: RequestBody): DataResult<Any> = try {
        // A null reply from sendMessage counts as a failure and becomes an Error built from a
        // LoadException with code -1.
        UploadCall(requestBody).runWith()?.let {
            DataResult.Success(it)
        } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
    } catch (e: Exception) {
        DataResult.Error(ErrorMapper.map(e))
    }

    // 举报: the complaint JSON (its pictures are uploaded first).
    suspend fun uploadImage(requestBody: RequestBody): DataResult<Any> = try {
        // There is no null check here, so a null response is still wrapped in Success; uploadFile
        // does the same.
        DataResult.Success(ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
                .addComplaint(requestBody))
    } catch (e: Exception) {
        DataResult.Error(ErrorMapper.map(e))
    }

    // 意见反馈: {content, images}.
    suspend fun uploadFile(requestBody: RequestBody): DataResult<Any> = try {
        DataResult.Success(ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
                .submitFeedback(requestBody))
    } catch (e: Exception) {
        DataResult.Error(ErrorMapper.map(e))
    }

    /**
     * Holds one body; each runWith call gets a new service from ServiceLocator using the current
     * base URL.
     */
    private class UploadCall(
        private val body: RequestBody
    ) {
        suspend fun runWith(): Any? {
            val service = ServiceLocator.createService(
                ApiService::class.java,
                AppConfig.getBaseUrl()
            )
            return service.sendMessage(body)
        }
    }
}

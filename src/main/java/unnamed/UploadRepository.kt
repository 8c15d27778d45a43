package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class UploadRepository : RemoteDataRepository() {
    /**
     * A null response becomes an Error with code -1, never a Success holding null.
     */
    suspend fun upload(requestBody: RequestBody): DataResult<Any> = try {
        UploadCall(requestBody).runWith()?.let {
            DataResult.Success(it)
        } ?: DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
    } catch (e: Exception) {
        DataResult.Error(ErrorMapper.map(e))
    }

    private class UploadCall(
        private val body: RequestBody
    ) {
        suspend fun runWith(): Any? {
            // The service and base URL are resolved anew on every upload.
            val service = NetworkClient.createService(
                ApiService::class.java,
                AppConfig.getBaseUrl()
            )
            return service.sendMessage(body)
        }
    }
}

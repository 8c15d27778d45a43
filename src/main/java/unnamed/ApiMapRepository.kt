package unnamed

import com.chat.yixianglian.entity.DataResult
import java.util.HashMap

class ApiMapRepository : ApiClient() {
    suspend fun fetchWithParams(params: HashMap<String, Any>): DataResult<Any> {
        try {
            val data = NetworkClient.createService(ApiService::class.java, ServiceConfig.getBaseUrl()).login(params)
            // A null response is reported as an Error with code -1, never as Success.
            return if (data != null) {
                DataResult.Success(data)
            } else {
                DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            }
        } catch (e: Exception) {
            // Exceptions are mapped into an Error, not rethrown.
            return DataResult.Error(ErrorMapper.map(e))
        }
    }
}

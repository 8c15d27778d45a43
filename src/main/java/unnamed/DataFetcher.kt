/*
 * Fetches the important tasks from the remote API and wraps the outcome in a DataResult, turning a
 * null response or any thrown exception into an error through ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class DataFetcher : RemoteDataRepository() {
    suspend fun fetchImportantTasks(): DataResult<Any> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val data = api.getImportantTasks()
            if (data != null) {
                DataResult.Success(data)
            } else {
                // A null body is reported as a LoadException with code -1.
                DataResult.Error(ErrorMapper.map(LoadException(code = -1, errorMessage = "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

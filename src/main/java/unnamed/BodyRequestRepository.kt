/*
 * Wraps three timer calls on ApiService: create from a request body, delete by a string, and list
 * by a string. Each call builds a fresh service for the configured base URL and returns a
 * DataResult. All three work the same way: a non-null reply becomes Success, a null reply becomes
 * an Error built from a LoadException with code -1, and any exception is mapped by ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class BodyRequestRepository : RemoteDataRepository() {
    suspend fun sendRequestBody(body: RequestBody): DataResult<Any> {

        try {
            val data = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).createTimer(body)
            return if (data != null) {
                DataResult.Success(data)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchByKeyword(keyword: String): DataResult<Any> {

        try {
            val data = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).deleteTimer(keyword)
            return if (data != null) {
                DataResult.Success(data)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchByKeywordLimited(keyword: String): DataResult<Any> {

        try {
            // The second argument is fixed at "20" on every call, so callers cannot change it.
            val data = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getTimerList(keyword, "20")
            return if (data != null) {
                DataResult.Success(data)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }
}

/*
 * Wraps three suspend calls on ApiService in DataResult. Each one builds the service for the
 * configured base URL and returns Success with a non-null response. A null response or any thrown
 * Exception becomes Error, mapped through ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class ApiRepository2 : RemoteDataRepository() {

    suspend fun upload(body: RequestBody): DataResult<Any?> {
        return try {
            // createService is called again on every invocation, and this class keeps no service
            // instance between calls.
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            // A null response is not thrown; it becomes an Error built from LoadException with
            // code -1, so callers handle both failure kinds through one Error path.
            api.uploadMemo(body)?.let {
                DataResult.Success(
                    it
                )
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun search(param: String): DataResult<Any?> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            // Only param comes from the caller; the second argument is fixed at "20".
            api.getMemoList(param, "20")?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetch(param: String): DataResult<Any?> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            // fetch passes param unchanged to deleteMemo.
            api.deleteMemo(param)?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

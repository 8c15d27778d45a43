/*
 * Wraps a searchAccount call in a DataResult: a non-null response becomes Success, while a null
 * response or any thrown Exception is mapped through ErrorMapper into Error.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class SafeApiCaller : RemoteDataRepository() {

    suspend fun requestData(requestString: String): DataResult<Any> {
        val block = suspend{
            val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            apiService.searchAccount(requestString)
        }
        return try {
            val result = block()
            result?.let {
                // 请求成功
                DataResult.Success(it)
            } ?: run {
                // 请求异常
                val apiError = LoadException(-1, "请求异常")
                // A null response is treated as a failure with code -1.
                DataResult.Error(ErrorMapper.map(apiError))
            }
        } catch (e: Exception) {
            // 捕获异常
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

/*
 * Calls hideGroupApply and acceptGroupApply with two strings, on a service created per call for
 * the configured base URL. Each ApplyBean response is wrapped in a DataResult.
 */
package unnamed

import com.chat.yixianglian.entity.ApplyBean
import com.chat.yixianglian.entity.DataResult

class RemoteDataSource : RemoteDataRepository() {
    suspend fun fetchPrimary(param1: String, param2: String): DataResult<ApplyBean> {
        return try {
            val request = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = request.hideGroupApply(param1, param2)
            // A null response yields an error from a LoadException with code -1. Thrown exceptions
            // pass through ErrorMapper instead of reaching the caller.
            if (response != null) DataResult.Success(response) else DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (ex: Exception) {
            DataResult.Error(ErrorMapper.map(ex))
        }
    }

    /**
     * Identical to fetchPrimary except that it calls acceptGroupApply.
     */
    suspend fun fetchSecondary(param1: String, param2: String): DataResult<ApplyBean> {
        return try {
            val request = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = request.acceptGroupApply(param1, param2)
            if (response != null) DataResult.Success(response) else DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (ex: Exception) {
            DataResult.Error(ErrorMapper.map(ex))
        }
    }
}

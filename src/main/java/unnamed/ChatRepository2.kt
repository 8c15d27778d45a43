/*
 * Wraps four remote calls in DataResult so callers get success or a mapped error. Two calls submit
 * a parameter map (real-name and enterprise info) and return BaseLiveBean, and two fetch a status
 * entity. Each call gets an ApiService from ServiceLocator for AppConfig's base URL and turns a
 * null reply into a LoadException with code -1. That error, and any Exception thrown along the
 * way, goes through ErrorMapper. No state is kept between calls, so they can run in any order.
 */
package unnamed

import com.chat.yixianglian.entity.AuthenticationStatueEntity
import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.EnterpriseStatusEntity
import java.util.HashMap

class ChatRepository2:ApiClient() {
    suspend fun loadWithMap(params: Map<String, Any>):DataResult<BaseLiveBean> {
        return try {
            // The service is fetched on every call, using the base URL AppConfig gives at that
            // moment.
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).submitRealName(params)
            if (response != null) {
                DataResult.Success(response)
            } else {
                // A null body has no exception to map, so one is built here to reach the same
                // ErrorMapper path as thrown failures.
                val error = LoadException(code = -1, errorMessage = "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            // Exceptions from getting the service or from the call itself both end here instead of
            // reaching the caller.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun loadAll():DataResult<AuthenticationStatueEntity> {
        return try {
            // Takes no input and reads the real-name status.
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getRealNameStatus()
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = LoadException(code = -1, errorMessage = "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    /**
     * Returns the enterprise status, while loadMapped returns the submit reply.
     */
    suspend fun load():DataResult<EnterpriseStatusEntity> {
        return try {
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getEnterpriseStatus()
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = LoadException(code = -1, errorMessage = "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    /**
     * Same flow as loadWithMap, but params goes to submitEnterpriseInfo.
     */
    suspend fun loadMapped(params: Map<String, Any>):DataResult<BaseLiveBean> {
        return try {
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).submitEnterpriseInfo(params)
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = LoadException(code = -1, errorMessage = "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

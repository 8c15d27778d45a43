package unnamed

import com.chat.yixianglian.entity.DataResult
import java.util.HashMap

/**
 * Every call wraps one ApiService request in DataResult and does not throw an Exception: a null
 * response becomes an Error with code -1, and any thrown Exception is mapped by ErrorMapper.
 */
class ChatRepository2:ApiClient() {
    suspend fun loadWithMap(params: HashMap<String, Any>):DataResult<RealNameResult> {
        return try {
            // The service is built on each call from the base URL AppConfig returns at that
            // moment.
            val response = NetworkClient.createService(ApiService::class.java, AppConfig.getApiBaseUrl()).submitRealName(params)
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = ApiError(code = -1, message = "请求异常")
                DataResult.Error(ErrorMapper.toAppError(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.toAppError(e))
        }
    }

    /**
     * Same shape as loadWithMap, reading the real-name status without params.
     */
    suspend fun loadAll():DataResult<RealNameResult> {
        return try {
            val response = NetworkClient.createService(ApiService::class.java, AppConfig.getApiBaseUrl()).getRealNameStatus()
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = ApiError(code = -1, message = "请求异常")
                DataResult.Error(ErrorMapper.toAppError(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.toAppError(e))
        }
    }
    /**
     * Returns EnterpriseData, while loadMapped returns EnterpriseEntity.
     */
    suspend fun load():DataResult<EnterpriseData> {
        return try {
            val response = NetworkClient.createService(ApiService::class.java, AppConfig.getApiBaseUrl()).getEnterpriseStatus()
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = ApiError(code = -1, message = "请求异常")
                DataResult.Error(ErrorMapper.toAppError(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.toAppError(e))
        }
    }
    suspend fun loadMapped(params: HashMap<String, Any>):DataResult<EnterpriseEntity> {
        return try {
            val response = NetworkClient.createService(ApiService::class.java, AppConfig.getApiBaseUrl()).submitEnterpriseInfo(params)
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error = ApiError(code = -1, message = "请求异常")
                DataResult.Error(ErrorMapper.toAppError(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.toAppError(e))
        }
    }
}

/*
 * Wraps five remote calls in DataResult, so callers get Success or Error instead of nulls or
 * exceptions. Each method builds a fresh ApiService for AppConfig's base URL on every call and
 * runs the request inside a suspend lambda. Null replies and caught exceptions both go through
 * ErrorMapper rather than being rethrown.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.EnterpriseNoticeOwnerEntity
import okhttp3.RequestBody

/** 注释：API调用 */
class ApiCaller : RemoteDataRepository() {

    /**
     * Calls getPendingApprovals and returns the untyped reply, so callers must cast the Success
     * payload themselves.
     */
    suspend fun fetchAll(): DataResult<*> {
        // The service is created inside the lambda, so a failure while building it is caught below
        // and also becomes an Error.
        val request: suspend () -> Any? = {
            ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getPendingApprovals()
        }
        return try {
            val response = request()
            // A null reply counts as a failure: it becomes a LoadException with code -1 and a
            // fixed message, mapped like any thrown exception.
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Sends the body unchanged through reviewApproval.
     */
    suspend fun uploadFile(body: RequestBody): DataResult<*> {
        val request: suspend () -> Any? = {
            ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).reviewApproval(body)
        }
        return try {
            val response = request()
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Same handling as uploadFile, but through submitApproval.
     */
    suspend fun postBody(body: RequestBody): DataResult<*> {
        val request: suspend () -> Any? = {
            ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).submitApproval(body)
        }
        return try {
            val response = request()
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The only typed method. It unwraps .data, so a reply whose data is null yields the -1 Error
     * even though the call succeeded.
     */
    suspend fun fetchSummary(): DataResult<List<EnterpriseNoticeOwnerEntity.Data>> {
        val request: suspend () -> List<EnterpriseNoticeOwnerEntity.Data>? = {
            ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getNoticeOwnerGroups().data
        }
        return try {
            val response = request()
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Calls getMyApprovals, with the same handling as fetchAll.
     */
    suspend fun fetchConfig(): DataResult<*> {
        val request: suspend () -> Any? = {
            ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getMyApprovals()
        }
        return try {
            val response = request()
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

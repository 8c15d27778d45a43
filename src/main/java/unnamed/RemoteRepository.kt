/*
 * Wraps four ApiService calls in DataResult. Each method builds a new service from ServiceLocator
 * with AppConfig's base URL on every call, makes one request and applies the same null check and
 * error mapping, so the four differ only in the endpoint and its arguments.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

/**
 * Every call ends in a DataResult. A non-null response gives Success, a null response gives Error
 * from LoadException(-1), and any Exception is mapped to Error. Coroutine cancellation is an Exception
 * too, so it also returns Error instead of propagating.
 */
class RemoteRepository : RemoteDataRepository() {

    /**
     * Passes id and url straight through, and whatever non-null value comes back becomes the
     * Success payload.
     */
    suspend fun requestWithParams(id: String, url: String): DataResult<*> {
        return try {
            // Service creation sits inside try, so a failure to build the service also becomes an
            // Error.
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val params = api.deleteEnterpriseNotice(id, url)
            if (params != null) {
                DataResult.Success(params)
            } else {
                // The -1 code and message go through the same ErrorMapper as caught exceptions, so
                // both kinds of failure reach callers as Error.
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Sends the caller's RequestBody as is, and this method does not build or inspect it.
     */
    suspend fun uploadBody(body: RequestBody): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp = api.createEnterpriseNotice(body)
            if (resp != null) {
                DataResult.Success(resp)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchFirst(): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp = api.getNoticeList()
            if (resp != null) {
                DataResult.Success(resp)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchSecond(): DataResult<*> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val resp = api.getNoticeOwnerGroups()
            if (resp != null) {
                DataResult.Success(resp)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }


}

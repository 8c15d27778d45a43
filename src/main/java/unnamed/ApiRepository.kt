/*
 * Wraps four contact and group apply endpoints so that each returns a DataResult instead of
 * throwing. Every method follows the same path: build an ApiService for the current base URL, make
 * one call, and turn the outcome into a result. A non-null response becomes DataResult.Success. A
 * null response becomes a LoadException with code -1. A thrown exception is passed to ErrorMapper.
 * No state is kept between calls, so they may run in any order.
 */
package unnamed

import com.chat.yixianglian.entity.ApplyBean
import com.chat.yixianglian.entity.DataResult

class ApiRepository : RemoteDataRepository() {

    /**
     * Sends the map to addContactApply and wraps the reply as a DataResult.
     */
    suspend fun fetchByMap(map: HashMap<String, Any>): DataResult<ApplyBean> {
        return try {
            // A new service is built on every call from AppConfig.getBaseUrl(), so a changed base URL
            // applies to the next request.
            val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = apiService.addContactApply(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                // A null body is treated as a failure with code -1, so callers get an Error rather
                // than a Success holding null.
                val error: LoadException = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            // Catching Exception means network and parsing failures also come back as
            // DataResult.Error instead of reaching the caller.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Same flow as fetchByMap, but it calls createContactApply.
     */
    suspend fun fetchByMapAlt(map: HashMap<String, Any>): DataResult<ApplyBean> {
        return try {
            val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = apiService.createContactApply(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                val error: LoadException = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * Passes the keyword alone to getGroupApply.
     */
    suspend fun fetchByString(keyword: String): DataResult<ApplyBean> {
        return try {
            val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = apiService.getGroupApply(keyword)
            if (response != null) {
                // 成功
                DataResult.Success(response)
            } else {
                // 业务失败兜底
                val error: LoadException = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }


    /**
     * Passes both the keyword and the map to applyGroupContact.
     */
    suspend fun fetchByStringAndMap(
        keyword: String,
        map: HashMap<String, Any>,
    ): DataResult<ApplyBean> {
        return try {
            val apiService = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = apiService.applyGroupContact(keyword, map)
            if (response != null) {
                // 成功
                DataResult.Success(response)
            } else {
                // 业务失败兜底
                val error: LoadException = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(error))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}

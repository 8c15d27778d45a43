/*
 * Wraps five ApiService endpoints in suspend functions that each return a DataResult instead of
 * throwing. Every function gets a service from ServiceLocator for AppConfig's base URL, makes one
 * call, and wraps a non-null reply in Success. A null reply becomes an Error built from a
 * LoadException with code -1. Any thrown Exception is passed through ErrorMapper instead. No state
 * is kept between calls, so they can run in any order.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class QueryService : RemoteDataRepository() {
    suspend fun fetchByMap(map: HashMap<String, Any>): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            // The elvis branch fires only when the call returns null, so a failed call yields an
            // Error without an exception being thrown.
            service.addListGroupMember(map)?.let {
                DataResult.Success(it)
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            // This catches errors from creating the service as well as from the call itself.
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun countByMap(map: HashMap<String, Any>): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            service.createListGroup(map)?.let {
                DataResult.Success(it)
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The key string is forwarded as the only argument, with no map.
     */
    suspend fun fetchByKey(key: String): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            service.deleteListGroup(key)?.let {
                DataResult.Success(it)
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun listByMap(map: HashMap<String, Any>): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            service.deleteListGroupMember(map)?.let {
                DataResult.Success(it)
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    /**
     * The key and the map are forwarded together in that order.
     */
    suspend fun queryByKeyAndMap(key: String, map: HashMap<String, Any>): DataResult<Any> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            service.updateListGroup(key, map)?.let {
                DataResult.Success(it)
            } ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}

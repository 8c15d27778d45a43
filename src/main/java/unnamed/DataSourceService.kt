/*
 * Wraps two remote calls, register and sendRegisterSmsCode, and turns each result into a
 * DataResult. Each call runs on a service created fresh for the configured base URL and returns
 * either a success holding the response or an error built by ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

import java.util.HashMap

class DataSourceService : RemoteDataRepository() {
    /**
     * A null response becomes an error from a LoadException with code -1. Any exception from
     * creating the service or making the call is mapped the same way, so callers only inspect the
     * result.
     */
    suspend fun fetchPrimary(primaryData: Map<String, Any?>): DataResult<*> {
        return try {
            val request = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = request.register(primaryData)
            if (response != null) DataResult.Success(response) else DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (ex: Exception) {
            DataResult.Error(ErrorMapper.map(ex))
        }
    }

    /**
     * Same flow as fetchPrimary, but it calls sendRegisterSmsCode and takes a map with non-null
     * values.
     */
    suspend fun fetchSecondary(secondaryData: Map<String, Any>): DataResult<*> {
        return try {
            val request = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val response = request.sendRegisterSmsCode(secondaryData)
            if (response != null) DataResult.Success(response) else DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (ex: Exception) {
            DataResult.Error(ErrorMapper.map(ex))
        }
    }
}

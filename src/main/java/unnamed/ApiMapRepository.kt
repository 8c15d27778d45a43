/*
 * Sends a map of string parameters through ApiService.login and turns the outcome into a
 * DataResult, so an exception reaches callers as an Error result.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.LoginEntity
import java.util.HashMap

class ApiMapRepository : ApiClient() {
    suspend fun fetchWithParams(params: HashMap<String, String>): DataResult<LoginEntity> {
        try {
            val data = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).login(params)
            return if (data != null) {
                DataResult.Success(data)
            } else {
                // A null reply becomes a LoadException with code -1, which ErrorMapper then maps.
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }
}

/*
 * Sends a map of fields to ApiService.updateUser and reports the outcome as DataResult. A non-null
 * response becomes Success, while a null response or a thrown Exception becomes Error through
 * ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import java.util.HashMap

class MapRepository : RemoteDataRepository() {
    suspend fun postMap(param: HashMap<String, Any?>): DataResult<Any?> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            api.updateUser(param)?.let {
                DataResult.Success(
                    it
                )
            }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

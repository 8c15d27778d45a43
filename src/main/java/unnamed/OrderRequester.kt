/*
 * Sends the password-change request through an ApiService built for the current base URL, and
 * returns the reply, or any thrown Exception mapped by ErrorMapper, as a DataResult.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.ResponseBean

/**
 * Changes the login password: {oldLoginPassword, loginPassword}.
 */
class OrderRequester : RemoteDataRepository() {

    suspend fun fetch(params: HashMap<String, Any>): DataResult<ResponseBean> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            DataResult.Success(service.changeLoginPassword(params))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

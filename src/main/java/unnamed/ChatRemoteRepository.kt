/*
 * Wraps single ApiService calls so that each one returns a DataResult instead of throwing. Every
 * method follows the same path: it creates an ApiService against the base URL from AppConfig,
 * calls one endpoint, and wraps a non-null body in DataResult.Success. A null body or any thrown
 * Exception becomes DataResult.Error through ErrorMapper. No state is kept and a service is
 * requested on every call, so the methods can run in any order.
 */
package unnamed

import com.chat.yixianglian.entity.BaseResponseEntity
import com.chat.yixianglian.entity.CancelMessageTopEntity
import com.chat.yixianglian.entity.ResponseBean
import com.chat.yixianglian.entity.RedPacketSuccessBean_
import com.chat.yixianglian.entity.ProjectIDEntity
import com.chat.yixianglian.entity.FriendInfoBean
import com.chat.yixianglian.entity.GroupInfoBean
import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

class ChatRemoteRepository : RemoteDataRepository() {
    suspend fun loadByKey(key: String): DataResult<GroupInfoBean> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, base = AppConfig.getBaseUrl())
            // A null body does not throw; the elvis returns an Error built from LoadException with
            // code -1 and a fixed message, leaving the function directly instead of going through
            // the catch.
            val body = service.getGroupInfo(key) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            // Any Exception from createService or the call itself ends up here, so callers read
            // failures from the DataResult rather than catching.
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    suspend fun queryByText(text: String): DataResult<ProjectIDEntity> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, base = AppConfig.getBaseUrl())
            // The text argument goes to getProjectBinding unchecked, so an empty string is sent as
            // is.
            val body = service.getProjectBinding(text) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }


    suspend fun searchByName(name: String): DataResult<RedPacketSuccessBean_> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, base = AppConfig.getBaseUrl())
            val body = service.getRedPacket(name) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun sendBody(body: RequestBody): DataResult<ResponseBean> {
        return try {
            // Only this method and uploadBody build the service on the base URL after
            // ChatUtils.rewriteLtHost, so setMessageTop does not use the plain AppConfig URL.
            val service = ServiceLocator.createService(ApiService::class.java, base = ChatUtils.rewriteLtHost(AppConfig.getBaseUrl()))
            val res = service.setMessageTop(body) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(res)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun uploadBody(body: RequestBody): DataResult<CancelMessageTopEntity> {
        return try {
            // Uses the same rewritten base URL as sendBody, so both endpoints reach one host.
            val service = ServiceLocator.createService(ApiService::class.java, base = ChatUtils.rewriteLtHost(AppConfig.getBaseUrl()))
            val res = service.cancelMessageTop(body) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(res)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchById(id: String): DataResult<BaseResponseEntity> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, base = AppConfig.getBaseUrl())
            // The id goes straight to markProjectGroupRead with no check, so an empty id is still
            // sent.
            val body = service.markProjectGroupRead(id) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    /**
     * The map is handed to validateContact as is, null values included.
     */
    suspend fun postForm(map: Map<String, Any?>): DataResult<FriendInfoBean> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, base = AppConfig.getBaseUrl())
            val body = service.validateContact(map) ?: return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

package unnamed

import com.chat.yixianglian.entity.DataResult
import okhttp3.RequestBody

/**
 * Each method wraps one ApiService call and returns Success only with a non-null body; every other
 * outcome comes back as DataResult.Error.
 */
class ChatRemoteRepository : RemoteDataRepository() {
    suspend fun loadByKey(key: String): DataResult<GroupInfoBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = AppConfig.baseUrl())
            // A null body becomes an error with code -1 and the fixed message, so callers never
            // see Success carrying null.
            val body = service.getGroupInfo(key) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    suspend fun queryByText(text: String): DataResult<AiBindProjectBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = AppConfig.baseUrl())
            val body = service.getProjectBinding(text) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }


    suspend fun searchByName(name: String): DataResult<RediPacketInfoBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = AppConfig.baseUrl())
            val body = service.getRedPacket(name) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun sendBody(body: RequestBody): DataResult<BaseBean> {
        return try {
            // Pinning and unpinning a message use the host from ChatUtils.rewriteLtHost; the other
            // calls use AppConfig.baseUrl() unchanged.
            val service = NetworkClient.createService(ApiService::class.java, base = ChatUtils.rewriteLtHost(AppConfig.baseUrl()))
            val res = service.setMessageTop(body) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(res)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun uploadBody(body: RequestBody): DataResult<BaseBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = ChatUtils.rewriteLtHost(AppConfig.baseUrl()))
            val res = service.cancelMessageTop(body) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(res)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchById(id: String): DataResult<BaseBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = AppConfig.baseUrl())
            val body = service.markProjectGroupRead(id) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
    /**
     * The map is handed to submitFormMap as is, null values included.
     */
    suspend fun postForm(map: HashMap<String, Any?>): DataResult<BaseBean> {
        return try {
            val service = NetworkClient.createService(ApiService::class.java, base = AppConfig.baseUrl())
            val body = service.submitFormMap(map) ?: return DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
            DataResult.Success(body)
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

package unnamed

import com.chat.yixianglian.entity.DataResult

class RemoteRepository3 : RemoteDataRepository() {

    suspend fun request(id: String): DataResult<GroupResponse> {
        return try {
            val api = NetworkClient.createService(ApiService::class.java, ApiConfig.baseUrl())
            val result = api.getGroupMembers(id)
            // A null result becomes Error with code -1. Caught exceptions are also returned as
            // Error, not thrown.
            result?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(ApiError(-1, "请求异常")))
        } catch (error: Exception) {
            DataResult.Error(ErrorMapper.map(error))
        }
    }
}

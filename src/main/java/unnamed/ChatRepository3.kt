package unnamed

import com.chat.yixianglian.entity.DataResult

class ChatRepository3 : RemoteDataRepository() {
    suspend fun requestPage(map: HashMap<String, Any>): DataResult<BaseResponse> {
        return try {
            // Sends map to createGroup; any exception from building the service or making the call
            // comes back as Error instead of being thrown.
            val response = NetworkClient.createService(ApiService::class.java, HostConfig.baseUrl()).createGroup(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                // A null response is reported as an ApiException with code -1, never as Success.
                DataResult.Error(ErrorMapper.map(ApiException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }


    //修改
    suspend fun requestList(map: HashMap<String, Any>): DataResult<BaseResponse> {
        try {
            // Calls updateGroup with the same null and exception handling as requestPage.
            val response = NetworkClient.createService(ApiService::class.java, HostConfig.baseUrl()).updateGroup(map)
            if (response != null) {
                return DataResult.Success(response)
            }
            return DataResult.Error(ErrorMapper.map(ApiException(-1, "请求异常")))
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }


    suspend fun requestDetail(map: HashMap<String, Any>): DataResult<BaseResponse> {
        return try {
            val response = NetworkClient.createService(ApiService::class.java, HostConfig.baseUrl()).updateUser(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(ApiException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}

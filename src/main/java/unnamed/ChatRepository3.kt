/*
 * Sends group creation, group update and user update requests built from a parameter map, each
 * through a new ApiService at the configured base URL. Each method returns a DataResult: Success
 * holds the non-null response, and Error holds what ErrorMapper makes from either a -1
 * LoadException or the caught exception. The three methods share no state.
 */
package unnamed

import com.chat.yixianglian.entity.BaseLiveBean
import com.chat.yixianglian.entity.DataResult

class ChatRepository3 : RemoteDataRepository() {
    suspend fun requestPage(map: HashMap<String, Any>): DataResult<BaseLiveBean> {
        return try {
            // A new service instance is created on every call, not cached.
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).createGroup(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }


    //修改
    suspend fun requestList(map: HashMap<String, Any>): DataResult<BaseLiveBean> {
        try {
            // Sends the map unchanged to the group update endpoint.
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).updateGroup(map)
            if (response != null) {
                return DataResult.Success(response)
            }
            return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }


    suspend fun requestDetail(map: HashMap<String, Any>): DataResult<BaseLiveBean> {
        return try {
            // Calls the user update endpoint with the map as given.
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).updateUser(map)
            if (response != null) {
                DataResult.Success(response)
            } else {
                DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}

/*
 * Sends params to the given endPoint through ApiService.updateFriendName, asking ServiceLocator
 * for the service on each call with the current AppConfig.baseUrl(). It returns Success with the
 * body. A null body is raised as LoadException, and caught exceptions become an Error from
 * ErrorMapper.map.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class RequestHelper : RemoteDataRepository() {
    suspend fun sendRequest(endPoint: String, params: HashMap<String, Any>): DataResult<*> {
        return try {
            // A null response body counts as a failed request
            DataResult.Success(
                    ServiceLocator.createService(
                    ApiService::class.java, AppConfig.baseUrl()
                    ).updateFriendName(
                        endPoint,
                        params
                    ) ?: throw LoadException(-1, "请求异常"))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

}

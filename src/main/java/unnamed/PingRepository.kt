/*
 * Requests enterprise group status through ApiService and wraps the body in DataResult.Success. A
 * null body is raised as LoadException, and any caught Exception becomes an Error built by
 * ErrorMapper.map.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class PingRepository : RemoteDataRepository() {
    suspend fun ping(): DataResult<*> {
        return try {
            // A null response body counts as a failed request
            DataResult.Success(
                ServiceLocator.createService(
                    ApiService::class.java, AppConfig.baseUrl()
                ).getEnterpriseGroupStatus() ?: throw LoadException(-1, "请求异常")
            )
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

/*
 * Fetches an address as text through a proxy ApiService and wraps either the body or any thrown
 * exception, mapped by ErrorMapper, in a DataResult.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

/**
 * 远程请求执行者：按地址发起请求，并将结果封装为 DataResult
 */
class RemoteRequester:RemoteDataRepository() {
    suspend fun requestData(url: String): DataResult<String> {
        return try {
            val apiService = ServiceLocator.createProxyService(ApiService::class.java, "http://placeholder.com/")
            val response = apiService.fetchUrl("http://$url").string()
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

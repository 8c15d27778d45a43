/*
 * Loads a group's members by id from the remote API and turns every outcome into a DataResult
 * instead of throwing.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.GroupNumbersBean

class RemoteRepository3 : RemoteDataRepository() {

    suspend fun request(id: String): DataResult<ArrayList<GroupNumbersBean>> {
        return try {
            val api = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            val result = api.getGroupMembers(id)
            // A null reply becomes an error with code -1, while thrown exceptions are mapped by
            // the catch below.
            result?.let { DataResult.Success(it) }
                ?: DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (error: Exception) {
            DataResult.Error(ErrorMapper.map(error))
        }
    }
}

package unnamed

import com.chat.yixianglian.entity.ApplyBean
import com.chat.yixianglian.entity.DataResult

/**
 * Answers a friend request ({fromId}): accept it, or hide it. Like the other repositories it
 * never throws; a failure comes back as DataResult.Error.
 */
class MapSearchRepository : RemoteDataRepository() {

    // Accept the request (the add button on a "10" row, or on the new-friend list).
    suspend fun search(map: Map<String, Any?>): DataResult<ApplyBean> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            DataResult.Success(service.acceptContact(map))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun loadWithMap(map: Map<String, Any?>): DataResult<ApplyBean> = search(map)

    // Ignore the request: it is hidden from the list.
    suspend fun saveWithMap(map: Map<String, Any?>): DataResult<ApplyBean> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            DataResult.Success(service.hideContactApply(map))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

package unnamed

import com.chat.yixianglian.entity.DataResult
import com.chat.yixianglian.entity.RedPacketSuccessBean_

/**
 * Looks up a red packet by its bill number: who sent it, the amounts and who has opened it.
 */
class SearchRepository : RemoteDataRepository() {

    suspend fun query(billNo: String): DataResult<RedPacketSuccessBean_> {
        return try {
            val service = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl())
            DataResult.Success(service.getRedPacketData(billNo))
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

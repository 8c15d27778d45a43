/*
 * Fetches the group file list for a prepared request body and wraps it in a DataResult, turning a
 * null response or any caught Exception into an Error through ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.FileListEntity
import com.chat.yixianglian.entity.DataResult

import okhttp3.RequestBody

class BodyRepository : RemoteDataRepository() {
    suspend fun sendBody(body: RequestBody): DataResult<FileListEntity> {
        try {
            val response = ServiceLocator.createService(ApiService::class.java, AppConfig.getBaseUrl()).getGroupFileList(body)
            if (response != null) {
                return DataResult.Success(response)
            }
            // A null response is reported with code -1.
            return DataResult.Error(ErrorMapper.map(LoadException(-1, "请求异常")))
        } catch (e: Exception) {
            return DataResult.Error(ErrorMapper.map(e))
        }
    }
}

/*
 * Offers two text-keyed requests, one through ServiceLookupBlock and one through
 * ServiceQueryBlock, each turned into a DataResult so callers never handle a raw null or a thrown
 * Exception.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class RemoteTextGateway : ApiClient() {

    suspend fun fetchPrimaryText(text: String): DataResult<Any> {
        return try {
            val textRef = ServiceLookupBlock(text)
            val response = textRef.invokeBlock()
            // A null body counts as a failure, reported with code -1 and a fixed message through
            // the same ErrorMapper path as thrown exceptions.
            if (response != null) {
                DataResult.Success(response)
            } else {
                val apiError = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(apiError))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }

    suspend fun fetchSecondaryText(text: String): DataResult<Any> {
        return try {
            val textRef = ServiceQueryBlock(text)
            val response = textRef.invokeBlock()
            if (response != null) {
                DataResult.Success(response)
            } else {
                val apiError = LoadException(-1, "请求异常")
                DataResult.Error(ErrorMapper.map(apiError))
            }
        } catch (e: Exception) {
            DataResult.Error(ErrorMapper.map(e))
        }
    }
}

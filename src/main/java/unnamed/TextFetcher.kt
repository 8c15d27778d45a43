/*
 * Wraps the FetchBlock call in a DataResult: a non-null response becomes Success, while a null
 * response or any thrown Exception becomes an Error built by ErrorMapper.
 */
package unnamed

import com.chat.yixianglian.entity.DataResult

class TextFetcher : ApiClient() {

    suspend fun fetchText(text: String): DataResult<Any> {
        return try {
            val textRef = FetchBlock(text)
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

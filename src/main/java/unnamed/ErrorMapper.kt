package unnamed

import com.google.gson.JsonParseException
import org.json.JSONException
import retrofit2.HttpException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException

/**
 * Turns whatever a request threw into the LoadException that DataResult.Error carries, so the
 * screens only read a code and a readable message.
 */
object ErrorMapper {

    fun map(e: Throwable): LoadException {
        return when (e) {
            // Already mapped (e.g. the "请求异常" built for a null body): passed through as is.
            is LoadException -> e
            is HttpException -> LoadException(e.code(), "网络错误(${e.code()})")
            is SocketTimeoutException -> LoadException(-2, "网络连接超时")
            is UnknownHostException, is ConnectException -> LoadException(-3, "网络连接失败，请检查网络或线路")
            is SSLException -> LoadException(-4, "证书验证失败")
            is JsonParseException, is JSONException -> LoadException(-5, "数据解析错误")
            else -> LoadException(-1, e.message ?: "请求异常")
        }
    }
}

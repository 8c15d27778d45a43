package unnamed

import com.chat.yixianglian.entity.RedPacketSuccessBean
import com.chat.yixianglian.entity.ResponseBean
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.FormBody
import okhttp3.Request

/**
 * Red-packet requests for the send and refund screens, as RxJava observables that run the HTTP
 * call when subscribed, through the app's client: its interceptors add the sign-in token and show a
 * refused reply's message.
 */
class RedPacketRepository {

    /** Sends a friend packet: {targetType FRIEND, targetId, amount, count, wish}. */
    fun send(map: HashMap<*, *>): Observable<RedPacketSuccessBean> = sendRedPacket(map)

    /** Sends a packet: POST form to /mobile/im/red-packet/send; group packets add type NORMAL|LUCKY. */
    fun sendRedPacket(map: HashMap<*, *>): Observable<RedPacketSuccessBean> = Observable.fromCallable {
        val form = FormBody.Builder()
        for ((key, value) in map) {
            if (key != null && value != null) form.add(key.toString(), value.toString())
        }
        val text = execute(Request.Builder().url(AppConfig.getBaseUrl() + "/mobile/im/red-packet/send").post(form.build()))
        Gson().fromJson(text, RedPacketSuccessBean::class.java) ?: throw LoadException(-1, "请求异常")
    }

    /** Takes back the unclaimed rest: GET /mobile/im/red-packet/{billNo}/cannel. */
    fun refund(billNo: String): Observable<ResponseBean> = Observable.fromCallable {
        val text = execute(Request.Builder().url(AppConfig.getBaseUrl() + "/mobile/im/red-packet/" + billNo + "/cannel").get())
        Gson().fromJson(text, ResponseBean::class.java) ?: throw LoadException(-1, "请求异常")
    }

    private fun execute(builder: Request.Builder): String {
        ServiceLocator.okHttpClient.newCall(builder.build()).execute().use { response ->
            val body = response.body?.string() ?: ""
            if (!response.isSuccessful) throw LoadException(response.code, "请求异常")
            return body
        }
    }
}

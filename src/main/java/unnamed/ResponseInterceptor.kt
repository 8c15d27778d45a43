/*
 * Logs each OkHttp call and reacts to what the server sends back. It forwards the request and
 * reads copies of the request body and the fully buffered response body. It logs them, then
 * matches the response text against several patterns: HTML pages, empty logout replies,
 * authentication markers and `{"status"...}` error objects. Each match leads to clearing the login
 * data, a toast or a dialog on the main thread, or navigation through ActivityStack. The original
 * response is returned in every case except the authentication case, where only the body is
 * swapped. State shared with the rest of the app lives in SpHelper (login flag and token) and in
 * AppConfig (user info and a domain-error counter guarded by the class lock).
 */
package unnamed

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast
import com.chat.yixianglian.R
import com.chat.yixianglian.base.BaseApp
import com.kongzue.dialogx.dialogs.MessageDialog
import java.io.IOException
import java.net.URLDecoder
import java.nio.charset.Charset
import java.nio.charset.UnsupportedCharsetException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import org.json.JSONObject
import com.kongzue.dialogx.dialogs.MessageDialog as ConfirmDialog

/**
 * Keeps only immutable fields; all per-call data lives in locals inside intercept.
 */
class ResponseInterceptor : Interceptor {
    val logTag = "ResponseInterceptor"
    
    // 字符编码
    val charset = Charset.forName("UTF-8")

    companion object {
        // Screens are found by name: they use this network stack themselves, so naming their
        // classes here would tie every screen into the interceptor's build.
        private fun screen(name: String): Class<out Activity> =
            Class.forName("com.chat.yixianglian.mvvm.activity.$name").asSubclass(Activity::class.java)

        // Compares the fully qualified class name of the top activity, so this is false when the
        // stack or its current activity is null.
        private fun onScreen(name: String): Boolean =
            ActivityStack.getInstance()?.getCurrentActivity()?.javaClass?.name == "com.chat.yixianglian.mvvm.activity.$name"

        private fun showToast(msg: String) = ToastUtil.makeText(BaseApp.getInstance(), msg, Toast.LENGTH_SHORT).show()

        fun unescapeUnicode(s: String): String? {
            val len: Int = s.length
            val buffer = StringBuffer(len)
            var i = 0
            while (i < len) {
                val c: Char = s[i++]
                if (c == '\\') {
                    val escaped = s[i++]
                    if (escaped == 'u') {
                        var value = 0
                        var j = 0
                        while (j < 4) {
                            val tmp = s[i++]
                            // Each digit shifts the running value one hex place, e.g. "4e2d" gives
                            // 0x4, 0x4e, 0x4e2 and then 0x4e2d.
                            value = when (tmp) {
                                in '0'..'9' -> (value shl 4) + tmp.code - '0'.code
                                in 'a'..'f' -> (value shl 4) + 10 + tmp.code - 'a'.code
                                in 'A'..'F' -> (value shl 4) + 10 + tmp.code - 'A'.code
                                else -> {
                                    Log.e("ResponseInterceptor", "Malformed   \\uxxxx   encoding.")
                                    return null
                                }
                            }
                            j++
                        }
                        buffer.append(value.toChar())
                    } else {
                        when (escaped) {
                            't' -> buffer.append('\t')
                            'r' -> buffer.append('\r')
                            'n' -> buffer.append('\n')
                            else -> buffer.append(escaped)
                        }
                    }
                } else {
                    buffer.append(c)
                }
            }
            return buffer.toString()
        }
    }

    /**
     * Turns every % that is not followed by two hex digits into %25 so URLDecoder accepts it, e.g.
     * "50%off" becomes "50%25off" while "%2F" is left alone.
     */
    fun escapePercent(content: String): String = content.replace("%(?![0-9a-fA-F]{2})".toRegex(), "%25")

    /**
     * 修改响应内容，返回response
     */
    fun replaceResponseBody(response: Response, newContent: String): Response {
        // Only the body is swapped; newBuilder carries over the status, headers and request, and
        // the new body reuses the old content type, which is null when there was no body.
        val body = response.body
        val contentType = body?.contentType()
        val newBody = newContent.toResponseBody(contentType)
        // 这里可以选择将新的Response返回
        return response.newBuilder()
            .body(newBody)
            .build()
    }

    /**
     * 登录过期
     */
    fun handleLoginExpired(message: String) {
        // Stored login state is cleared on the calling network thread before any UI is scheduled.
        SpHelper.getInstance().putBoolean("isLogin", false)
        SpHelper.getInstance().remove("user_token")
        AppConfig.setUserInfo(null)
        // On the splash screen only a toast is posted to the main looper; everywhere else a
        // non-cancelable dialog is shown.
        if (onScreen("splash.SplashActivity")) {
            // 启动页不展示确认弹框
            Handler(Looper.getMainLooper()).post {
                showToast(message)
            }
        } else {
            GlobalScope.launch(Dispatchers.Main) {
                // Confirming opens the login screen from the current activity, then finishes every
                // other activity except login.
                ConfirmDialog.show("提示", message, "确定")?.setOkButton { dialogInterface, i ->
                    ActivityStack.getInstance()
                        ?.getCurrentActivity()
                        ?.startTargetActivity(screen("login.LoginActivity"))

                    ActivityStack.getInstance()?.finishAllExcept(screen("login.LoginActivity"))
                    false
                }?.setCancelable(false)
            }
        }
    }

    /**
     * 处理域名错误
     */
    fun handleDomainError(message: String) {
        // Increment and read happen under one class lock, so parallel failing calls get distinct
        // counts; three at once yield 1, 2 and 3, and only the first shows a dialog.
        val count = synchronized(ResponseInterceptor::class.java) {
            AppConfig.setDomainErrorCount(AppConfig.getDomainErrorCount() + 1)
            AppConfig.getDomainErrorCount()
        }
        if (count <= 1) {
            GlobalScope.launch(Dispatchers.Main) {
                ConfirmDialog.show("提示", message, "确定")?.setOkButton { dialogInterface, i ->
                    synchronized(ResponseInterceptor::class.java) { AppConfig.setDomainErrorCount(0) }
                    ActivityStack.getInstance()
                        ?.getCurrentActivity()
                        ?.startTargetActivity(screen("splash.SplashActivity"))

                    ActivityStack.getInstance()?.finishAllExcept(screen("splash.SplashActivity"))
                    false
                }?.setCancelable(false)
            }
        }
    }


    /**
     * 自定义拦截器，记录网络请求日志
     */
    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        // Taken before proceed, so the logged time covers the network call and the body buffering
        // below.
        val beforeTime = System.currentTimeMillis()
        val request = chain.request()
        val response = chain.proceed(request)

        val requestBody = request.body

        var postBody: String? = null
        requestBody?.let {
            val requestBuffer = Buffer()
            // The body is written into a separate Buffer and read from a clone, so the request
            // object itself is not consumed.
            requestBody.writeTo(requestBuffer)
            var charset: Charset = charset
            val contentType = requestBody.contentType()
            if (contentType != null) {
                charset = contentType.charset(charset) ?: charset
            }
            postBody = requestBuffer.clone().readString(charset)
            if (!postBody.isNullOrEmpty()) {
                URLDecoder.decode(escapePercent(postBody!!), "utf-8")
            }
        }
        val responseBody = response.body
        val source = responseBody?.source()
        val buffer = source?.buffer
        // Pulls the whole response body into the source's buffer; reading from a clone of that
        // buffer leaves the bytes in place for whoever consumes the response next.
        source?.request(Long.MAX_VALUE)

        // 获取响应流
        var response_body = ""
        var charset: Charset = charset
        val contentType = responseBody?.contentType()
        if (contentType != null) {
            try {
                // An unknown charset name is logged and the UTF-8 fallback is kept.
                charset = contentType.charset(charset) ?: charset
            } catch (e: UnsupportedCharsetException) {
                e.printStackTrace()
            }
        }
        var temp = buffer?.clone()?.readString(charset)
        val rawBody = temp.toString()
        if (temp.toString().isNotEmpty()) {
            temp = unescapeUnicode(temp.toString())
        }
        response_body = temp.toString()

        // Safe calls below let the address line log null parts when no connection is reported.
        val address = chain.connection()
        Log.d(logTag, "\u2554\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2557")
        Log.d(logTag, "requestSpendTime=${System.currentTimeMillis() - beforeTime}ms")
        Log.d(logTag, "IP地址：==> ${request.url} -> $${address?.route()?.address?.url?.host} -> ${address?.route()?.socketAddress?.address?.hostAddress}")
        Log.d(logTag, "请求方式：==> ${request.method}")
        Log.d(logTag, "url：${request.url}")
        Log.d(logTag, "请求头：${request.headers}")
        Log.d(logTag, "请求参数: $postBody")
        Log.d(logTag, "收到响应: code ==> ${response.code}")
        Log.d(logTag, "Response: $response_body")
        Log.d(logTag, "\u255a\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u2550\u255d")

        // An HTML page in place of an API reply is handled here: either of the two marker phrases
        // means a domain error, and any other page is treated as an expired login; in both cases
        // the response is returned unchanged.
        if (response_body.contains("<!DOCTYPE html>") || response_body.contains("<!doctype html>")) {
            if (response_body.contains("国家反诈中心") || response_body.contains("工信部反诈中心")) {
                handleDomainError("域名错误")
            } else {
                handleLoginExpired("登录失效请重新登陆")
            }
            return response
        } else {
            if (responseBody!=null){
                // A declared length of zero (not -1, which means unknown) ends processing; for the
                // two logout URLs the token is removed and the app is sent to the login screen
                // first.
                if (responseBody.contentLength() == 0L) {
                    if (request.url.toString() == AppConfig.getBaseUrl() + "/logout"
                        || request.url.toString() == AppConfig.getBaseUrl() + "/mobile/im/user/update/logout"
                    ) {
                        SpHelper.getInstance().remove("user_token")
                        ActivityStack.getInstance()
                            ?.getCurrentActivity()
                            ?.startTargetActivity(screen("login.LoginActivity"))

                        ActivityStack.getInstance()?.finishAllExcept(screen("login.LoginActivity"))
                    }
                    return response
                }
            }

        }
        // Status-500 replies and bodies starting with '[' skip all JSON checks below and fall
        // through to the final return.
        if (response.code != 500 && response_body.indexOf("[") != 0) {
            // Either marker anywhere in the text expires the login, and callers receive
            // {"code":-5525} instead of the server's body.
            if (response_body.contains("AUTHENTICATION") || response_body.contains("KICKOUT_ANOTHER")) {
                handleLoginExpired("登录失效请重新登陆")
                val jsonObject = JSONObject()
                jsonObject.put("code", -5525)
                return replaceResponseBody(response, jsonObject.toString())
            } else if (response_body.startsWith("{\"status\"") && !response_body.contains("fields")) {
                try {
                    val jsonObject = JSONObject(rawBody)
                    val status = jsonObject.getString("status")
                    // Only status "ERROR" is acted on; any other status falls through to the final
                    // return.
                    if (status == "ERROR") {
                        val message = jsonObject.getString("message")
                        // Internal errors are shown as a toast prefixed with the app name.
                        if (message.contains("系统内部错误")) {
                            val msg =
                                BaseApp.getInstance().getString(R.string.app_name) + "v1.0.3："
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastUtil.makeText(
                                    BaseApp.getInstance(),
                                    "$msg$message",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            return response
                        }

                        // Permission messages reach these two screens silently so they can handle
                        // them themselves.
                        if ((onScreen("userinfo.UserInfoActivity")
                                    || onScreen("apply.ApplyActivity"))
                            && message.contains("没有权限")
                        ) {
                            return response
                        }

                        // These messages show a dialog whose OK button closes the current screen
                        // without its callback.
                        if (message.contains("好友不存在")
                            || message.contains("没有权限查看")
                            || message.contains("不是本群成员")
                        ) {
                            GlobalScope.launch(Dispatchers.Main) {
                                ConfirmDialog.show("提示", message, "确定")?.setOkButton { dialogInterface, i ->
                                    ActivityStack.getInstance()
                                        ?.getCurrentActivity()
                                        ?.finishWithoutCallback()
                                    true
                                }?.setCancelable(false)
                            }

                            return response
                        } else {
                            // Any other ERROR message becomes a prefixed toast.
                            val msg =
                                BaseApp.getInstance().getString(R.string.app_name) + "v1.0.3："
                            GlobalScope.launch(Dispatchers.Main) {
                                ToastUtil.makeText(
                                    BaseApp.getInstance(),
                                    "$msg$message",
                                    Toast.LENGTH_SHORT
                                ).show()
                            }
                            return response
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (response_body.startsWith("{\"status\"") && response_body.contains("fields")) {
                try {
                    val jsonObject = JSONObject(rawBody)
                    val fieldsArray = jsonObject.getJSONArray("fields")
                    // Only the first entry of fields is shown; an empty array throws and is caught
                    // below.
                    val fieldObject = JSONObject(fieldsArray[0].toString())
                    val msg =
                        BaseApp.getInstance().getString(R.string.app_name) + "v1.0.3："
                    GlobalScope.launch(Dispatchers.Main) {
                        ToastUtil.makeText(
                            BaseApp.getInstance(),
                            "$msg${fieldObject.getString("message")}",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                    return response
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
        // All unmatched cases end here with the original response, whose body is still readable
        // because only a clone was read.
        return response
    }
}

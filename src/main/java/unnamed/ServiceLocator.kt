package unnamed

import com.chat.yixianglian.base.BaseApp
import okhttp3.Cache
import okhttp3.Credentials
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.io.File
import java.net.Authenticator
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.concurrent.TimeUnit

object ServiceLocator {
    lateinit var okHttpClient: OkHttpClient

    private val sharedCache: Cache by lazy {
        Cache(File(BaseApp.getInstance().cacheDir, "com.chat.yixianglian"), 1024 * 1024 * 50.toLong())
    }

    // Built clients derive from this one, so they share its connection pool, dispatcher and cache.
    private val baseClient: OkHttpClient by lazy {
        OkHttpClient.Builder().cache(sharedCache).build()
    }

    /**
     * Adds Basic proxy credentials to the challenged request and returns it for retry.
     */
    fun authenticate(route: Route?, response: Response): Request {
        val credential = Credentials.basic("PROXY_USERNAME", "PROXY_PASSWORD")
        return response.request.newBuilder()
                .header("Proxy-Authorization", credential)
                .build()
    }

    fun <T> createService(retrofitService: Class<T>, base: String): T {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(base)
                .client(buildClient())
                .addConverterFactory(GsonConverterFactory.create()).build()
        return retrofit.create(retrofitService)
    }

    /**
     * Unlike createService, this passes force, so the SOCKS proxy is never applied. Its calls
     * return the raw body (no converter), read as text by the caller.
     */
    fun <T> createProxyService(retrofitService: Class<T>, serviceUrl: String): T {
        val retrofit: Retrofit = Retrofit.Builder()
                .baseUrl(serviceUrl)
                .client(buildClient(true)).build()
        return retrofit.create(retrofitService)
    }

    /**
     * Builds a new client; the SOCKS proxy is only used when "isConnectProxy" is set
     * and [force] is false.
     */
    fun buildClient(force: Boolean = false): OkHttpClient {
        // Host comes from the mainProxy preference; the port is fixed at 1080.
        val proxy = Proxy(Proxy.Type.SOCKS, InetSocketAddress(
                SpHelper.get().getString("mainProxy", "203.0.113.10"),
                "1080".toInt()))
        // Process-wide setting, set again on every buildClient call.
        Authenticator.setDefault(ProxyAuthenticator())
        // Each call replaces okHttpClient; the cache limit is 1024 * 1024 * 50 = 52,428,800 bytes.
        okHttpClient = baseClient.newBuilder()
                .addInterceptor(TokenInterceptor())
                .proxy(if (SpHelper.get().getBoolean("isConnectProxy", false)
                        && !force) proxy else null)
                .proxyAuthenticator { route: Route?, response: Response -> authenticate(route, response) }
                //log
                .addInterceptor(ResponseInterceptor()).addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BODY))
                //缓存
                .cache(sharedCache)
                //超时
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS).build()
        return okHttpClient
    }
}

/*
 * Probes candidate hosts concurrently with a HEAD request to their /ping/v1 path and picks the
 * fastest one that answered successfully. selectBestLine starts one speedTest per URL. Each
 * speedTest rewrites its URL to https through formatUrl and times the request on the IO
 * dispatcher. Any exception becomes a failed result with a Long.MAX_VALUE delay. The shared client
 * uses 3-second timeouts with no retry.
 */
package com.chat.yixianglian.widget.ping

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.concurrent.TimeUnit

object LineSelector {

    private val client = OkHttpClient.Builder()
        .connectTimeout(3, TimeUnit.SECONDS)
        .readTimeout(3, TimeUnit.SECONDS)
        .writeTimeout(3, TimeUnit.SECONDS)
        .retryOnConnectionFailure(false)
        .build()

    /**
     * A successful response still counts as failed unless it arrives in under this many
     * milliseconds, so a 200 after 3100 ms is rejected.
     */
    private const val DEAD_LINE = 3000L

    data class LineResult(
        val url: String,
        val delay: Long,
        val success: Boolean
    )

    data class SelectResult(
        val bestUrl: String?,
        val useMainLine: Boolean,
        val results: List<LineResult>
    )

    private fun formatUrl(url: String): String {
        return when {
            url.startsWith("https://", ignoreCase = true) -> url
            url.startsWith("http://", ignoreCase = true) ->
                "https://" + url.substring("http://".length)
            else -> "https://$url"
        }
    }

    private suspend fun speedTest(url: String): LineResult = withContext(Dispatchers.IO) {
        val cleanUrl = formatUrl(url)

        try {
            val startTime = System.currentTimeMillis()
            val request = Request.Builder()
                .url("$cleanUrl/ping/v1")
                .head()
                .build()

            client.newCall(request).execute().use { response ->
                val delay = System.currentTimeMillis() - startTime
                LineResult(cleanUrl, delay, response.isSuccessful && delay < DEAD_LINE)
            }
        } catch (e: Exception) {
            LineResult(cleanUrl, Long.MAX_VALUE, false)
        }
    }

    suspend fun selectBestLine(
        urls: List<String>,
        mainLineDelay: Long = 0,
        preferMainLine: Boolean = false
    ): SelectResult {
        if (urls.isEmpty()) {
            return SelectResult(null, false, emptyList())
        }

        // awaitAll keeps results in input order, which the main-line check below relies on.
        val results = coroutineScope {
            urls.map { url ->
                async { speedTest(url) }
            }.awaitAll()
        }

        val successLines = results.filter { it.success }
        val bestLine = successLines.minByOrNull { it.delay }

        if (preferMainLine) {
            // With no positive allowed delay, the main line is never forced and the fastest
            // successful line wins.
            if (mainLineDelay <= 0) {
                return SelectResult(bestLine?.url, false, results)
            }

            // The first URL is the main line; keep it while it answers within the allowed delay.
            val mainLineResult = results.first()
            if (mainLineResult.success && mainLineResult.delay <= mainLineDelay) {
                return SelectResult(mainLineResult.url, true, results)
            }

            return SelectResult(bestLine?.url, false, results)
        }

        return SelectResult(bestLine?.url, false, results)
    }
}

/*
 * Lets Kotlin callers use the ChatUtils line, fade and size helpers as top-level and extension
 * functions, each passing its arguments through unchanged.
 */
package unnamed

import android.view.View

// The line and view helpers of ChatUtils in Kotlin top-level form.

fun toWebSocketUrl(baseUrl: String): String = ChatUtils.toWebSocketUrl(baseUrl)

fun parsePortOffset(url: String): Int = ChatUtils.parsePortOffset(url)

fun saveBaseUrl(encoded: String): String = ChatUtils.saveBaseUrl(encoded)

fun String.extractBracketContent(): String = ChatUtils.extractBracketContent(this)

/**
 * Kotlin fills in the default itself, so a bare fadeIn() calls the two-argument form with 300 ms
 * and never goes through the mask overloads.
 */
fun View.fadeIn(duration: Long = ChatUtils.DEFAULT_FADE_DURATION) = ChatUtils.fadeInAndShow(this, duration)

fun View.fadeOut(duration: Long = ChatUtils.DEFAULT_FADE_DURATION) = ChatUtils.fadeOutAndHide(this, duration)

fun dpToPx(dp: Int): Float = ChatUtils.dpToPx(dp)

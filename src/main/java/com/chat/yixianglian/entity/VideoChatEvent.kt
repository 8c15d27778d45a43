/*
 * Wraps a single integer event code in an immutable data class.
 */
package com.chat.yixianglian.entity

data class VideoChatEvent(
    val event: Int
)

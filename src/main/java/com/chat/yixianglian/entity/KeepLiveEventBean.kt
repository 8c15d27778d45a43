package com.chat.yixianglian.entity

/**
 * Posted on the event bus when a friend's presence changes: type "KEEPALIVE" (online) or
 * "OFFLINE", userId the friend.
 */
data class KeepLiveEventBean(
    val type: String,
    val userId: String
)

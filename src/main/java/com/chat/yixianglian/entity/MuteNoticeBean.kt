package com.chat.yixianglian.entity

/**
 * Posted on the event bus when a chat is muted (type true) or unmuted (type false).
 */
data class MuteNoticeBean(
    val name: String?,
    val targetId: String?,
    val type: Boolean
)

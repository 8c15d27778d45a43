package com.chat.yixianglian.entity

/**
 * Posted on the event bus when the user left or lost a chat; chatId is that chat.
 */
data class QuitRefreshEvent(
    val chatId: String?
)

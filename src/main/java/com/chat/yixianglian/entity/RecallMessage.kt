package com.chat.yixianglian.entity

/**
 * Posted on the event bus with the raw JSON of a recall frame (a RecallCallbackEntity).
 */
data class RecallMessage(
    val message: String
)

/*
 * Response wrapper pairing a status code, command and message with chat-history data.
 */
package com.chat.yixianglian.entity

data class HistoryMessageEntity(
    var code: Int,
    var command: Int,
    var data: ChatHistoryBean,
    var msg: String
)

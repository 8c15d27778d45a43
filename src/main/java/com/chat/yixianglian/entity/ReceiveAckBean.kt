/*
 * Acknowledgement payload carrying a list of message ids as strings.
 */
package com.chat.yixianglian.entity

data class ReceiveAckBean(
    val messageIds: List<String>
)

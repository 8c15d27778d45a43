/*
 * Records the sender, the target, a Long time and a type, all non-null.
 */
package com.chat.yixianglian.entity

data class SendAckBean(
    val senderUserId: String,
    val targetId: String,
    val time: Long,
    val type: String
)

/*
 * Flat, immutable record of string fields naming ctype, operation, sender, targets and message.
 */
package com.chat.yixianglian.entity

data class ReceiveEntity(
    val ctype: String,
    val operation: String,
    val targetUserId: String,
    val targetId: String,
    val type: String,
    val senderUserId: String,
    val messageUId: String
)

/*
 * Acknowledgement payload holding a command code, target and sender IDs, and a Long time.
 */
package com.chat.yixianglian.entity

data class AckEntity(
    val cmd: Int,
    val targetId: String,
    val senderUserId: String,
    val time: Long
)

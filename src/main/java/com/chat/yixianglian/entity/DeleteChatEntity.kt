/*
 * Carries a cmd value with the target and sender user IDs.
 */
package com.chat.yixianglian.entity

data class DeleteChatEntity(
    val cmd: Int,
    val targetId: String,
    val senderUserId: String,
)

/*
 * Holds one chat-list row, pairing message content, type and image URI with sender and target IDs
 * and beans.
 */
package com.chat.yixianglian.entity

data class ChatListMessageItemEntity(
        val content: String,
        val targetUsername: String,
        val targetId: String,
        val senderUserId: String,
        val ctype: String,
        val extra: String, val imageUri: String, val targetInfo: TargetInfoBean, val user: UserBean)

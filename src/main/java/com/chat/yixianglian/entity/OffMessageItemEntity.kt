/*
 * Joins target and sender ids with target info and user objects, all required.
 */
package com.chat.yixianglian.entity

data class OffMessageItemEntity(
    val targetId: String,
    val senderUserId: String,
    val targetInfo: TargetInfoBean,
    val user: UserBean
)

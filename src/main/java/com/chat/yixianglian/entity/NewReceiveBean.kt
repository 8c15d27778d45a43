package com.chat.yixianglian.entity

/**
 * Posted on the event bus for each chat message that arrives: isMine for the user's own echo,
 * imDataBean the stored message, type "friend" or "group", targetId the chat and senderUserId the
 * other party.
 */
data class NewReceiveBean(
    val isMine: Boolean,
    val imDataBean: ChatHistoryBean.BodyBean,
    val type: String?,
    val targetId: String?,
    val senderUserId: String?
)

/*
 * Carries a voice call message; no field has a default, so all eleven must be supplied.
 */
package com.chat.yixianglian.entity

data class VoiceCallMessageBean(
    val cid: Long,
    val content: String,
    val ctype: String,
    val extra: String,
    val messageUId: String,
    val receiveTime: Long,
    val senderUserId: String,
    val sentTime: Long,
    val targetId: String,
    val type: String,
    val user: UserBean
)

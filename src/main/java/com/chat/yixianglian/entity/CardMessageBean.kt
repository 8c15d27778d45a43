/*
 * Carries one card message with its sender, target, user, and send and receive times.
 */
package com.chat.yixianglian.entity

/**
 * Only messageUId can be reassigned, and the last three fields are optional.
 */
data class CardMessageBean(
    val cardType: String,
    val content: Any,
    val ctype: String,
    val extra: Any,
    var messageUId: String,
    val receiveTime: Long,
    val senderUserId: String,
    val sentTime: Long,
    val targetId: String,
    val targetInfo: TargetInfoBean,
    val type: String,
    val user: UserBean,
    val superior: RobotBean.SuperiorBean? = null,
    val targetRobotInfo: RobotBean.TargetRobotInfoBean? = null,
    val cmd: Int? = 0
)

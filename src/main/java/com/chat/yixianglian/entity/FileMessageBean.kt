/*
 * Describes a file message with its ids, file URL, size, timestamps, sender and target info.
 */
package com.chat.yixianglian.entity

/**
 * Only superior, targetRobotInfo and cmd have defaults, and the var fields can be reassigned.
 */
data class FileMessageBean(
    val cid: Long,
    var content: String,
    val ctype: String,
    var extra: Any,
    var fileUrl: String,
    var messageUId: String,
    val name: String,
    val offLineMsg: Boolean,
    var receiveTime: Long,
    var senderUserId: String,
    var sentTime: Long,
    val size: Int,
    var targetId: String,
    val type: String,
    var user: UserBean,
    val targetInfo: TargetInfoBean,
    val superior: RobotBean.SuperiorBean? = null,
    val targetRobotInfo: RobotBean.TargetRobotInfoBean? = null,
    val cmd: Int? = 0
)

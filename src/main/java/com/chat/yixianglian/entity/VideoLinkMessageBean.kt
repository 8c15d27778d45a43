/*
 * Holds a message with video link title, text, images and video strings, plus sender, target and
 * timing fields.
 */
package com.chat.yixianglian.entity

/**
 * The superior and targetRobotInfo fields default to null, so callers may omit them.
 */
data class VideoLinkMessageBean(
    val content: Content,
    val ctype: String,
    var extra: Any,
    val fileUrl: String,
    val messageUId: String,
    val receiveTime: Long,
    var senderUserId: String,
    val sentTime: Long,
    val targetId: String,
    var targetInfo: TargetInfoBean,
    val type: String,
    var user: UserBean,
    val superior: RobotBean.SuperiorBean? = null,
    val targetRobotInfo: RobotBean.TargetRobotInfoBean? = null

) {
    data class Content(
        val LinkVideoImages: String,
        val LinkVideoText: String,
        val LinkVideoTitle: String,
        val LinkVideoVideo: String
    )

}

/*
 * Holds one received or sent image message as a data class, so equality, hashing and copy() cover
 * every constructor field; callers may omit the last three fields because they have defaults.
 */
package com.chat.yixianglian.entity

/**
 * Only content, imageUri and messageUId can be reassigned after construction; cmd is nullable but
 * defaults to 0 rather than null.
 */
data class ImageMessageBean(    val cid:Long,
                                var content:String,
                                val ctype:String,
                                val extra: Any,
                                var imageUri:String,
                                var messageUId:String,
                                val receiveTime:Long,
                                val senderUserId:String,
                                val sentTime:Long,
                                val targetId:String,
                                val type:String,
                                val user: UserBean,
                                val targetInfo: TargetInfoBean,
    val superior: RobotBean.SuperiorBean? = null,
    val targetRobotInfo: RobotBean.TargetRobotInfoBean? = null,
    val cmd: Int? = 0)

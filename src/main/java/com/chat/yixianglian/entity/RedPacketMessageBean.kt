/*
 * Describes a red-packet message as one flat record whose properties are read-only, except
 * messageUId, which is a var and can be reassigned after construction.
 */
package com.chat.yixianglian.entity

/**
 * extra is typed Any, so it accepts any value; superior and targetRobotInfo default to null and
 * cmd defaults to 0, so callers may omit those three arguments.
 */
data class RedPacketMessageBean(val billNo: String,
                                val ctype: String,
                                val extra: Any,
                                var messageUId: String,
                                val offLineMsg: Boolean,
                                val receiveTime: Long,
                                val senderUserId: String,
                                val sentTime: Long,
                                val targetId: String,
                                val type: String,
                                val user: UserBean,
                                val wish: String,
                                val targetInfo: TargetInfoBean,
                                val superior:RobotBean.SuperiorBean? = null,
                                val targetRobotInfo:RobotBean.TargetRobotInfoBean? = null,
                                val cmd:Int? = 0
)

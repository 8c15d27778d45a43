package com.chat.yixianglian.entity

/**
 * 单聊 置顶/取消置顶 群聊 置顶|取消置顶
 */
data class MessageTopEntity(
    val cmd: Int,
    val gId: String,
)

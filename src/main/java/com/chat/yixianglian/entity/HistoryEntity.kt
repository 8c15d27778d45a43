package com.chat.yixianglian.entity

/**
 * Description:发送指令的实体
 */
data class HistoryEntity(
    val cmd: Int,
    val from: String,
    val id: String,
    val cType: String,
    val limit: Int,
    val time: Long,
    val extra: ExtraEntity) {
}

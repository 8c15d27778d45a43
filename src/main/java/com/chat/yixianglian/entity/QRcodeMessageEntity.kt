package com.chat.yixianglian.entity

//解析二维码的实体类
data class QRcodeMessageEntity(
    val avatar: String,
    val id: String,
    val name: String,
    val type: String,
    val snowflakeId: String = ""
)

package com.chat.yixianglian.entity

/**
 * 回执消息（Ack）
 */
data class AckReceiptEntity(
    var command: Int,
    var data: ReceiveAckBean
)

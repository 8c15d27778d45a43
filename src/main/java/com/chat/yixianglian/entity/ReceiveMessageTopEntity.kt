/*
 * Pairs an integer command with a Data holding content, group id and send time.
 */
package com.chat.yixianglian.entity

data class ReceiveMessageTopEntity(
    var command: Int,
    var data: Data
) {
    data class Data(
        var content: String,
        var groupId: String,
        var sendTime: Long
    )
}

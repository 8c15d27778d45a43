/*
 * Models a received message: an outer wrapper holds one Data, which nests TargetInfo and User
 * records alongside the message ids and timestamps.
 */
package com.chat.yixianglian.entity

data class ReceiveMessageEntity(
    var data: Data
) {
    /**
     * Every property is a non-null var, so each one must be supplied at construction.
     */
    data class Data(
        var ctype: String,
        var messageUId: String,
        var receiveTime: Long,
        var senderUserId: String,
        var sentTime: Long,
        var targetId: String,
        var targetInfo: TargetInfo,
        var type: String,
        var user: User
    ) {
        data class TargetInfo(
            var targetAva: String,
            var targetName: String
        )

        data class User(
            var id: String,
            var level: String,
            var name: String,
            var portrait: String
        )
    }
}

/*
 * Models a nested payload in which an integer command wraps a Data, which pairs a msg string with
 * one Chat record that embeds a TargetInfo and a User.
 */
package com.chat.yixianglian.entity

data class NoFriendEntity(
    var command: Int,
    var data: Data
) {
    data class Data(
        var chat: Chat,
        var msg: String
    ) {
        /**
         * All fields are mutable and declared non-null; sentTime and receiveTime are Long values,
         * and at holds elements of any type.
         */
        data class Chat(
            var at: List<Any>,
            var cmd: Int,
            var content: String,
            var imageUri: String,
            var ctype: String,
            var extra: String,
            var messageUId: String,
            var receiveTime: Long,
            var senderUserId: String,
            var sentTime: Long,
            var targetId: String,
            var targetInfo: TargetInfo,
            var type: String,
            var user: User
        ) {
            /**
             * Name and avatar strings for the chat target.
             */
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
}

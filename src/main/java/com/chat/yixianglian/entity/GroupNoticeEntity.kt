/*
 * Models a group notice as a tree of nested data classes: a command number over a Data payload
 * that holds group, operator, target and time fields, a Content with its own inner Data, and a
 * member list. Every property is mutable and typed non-null.
 */
package com.chat.yixianglian.entity

/**
 * 类的介绍:群通知
 */
data class GroupNoticeEntity(
    var command: Int,
    var data: Data
) {
    /**
     * Payload of the notice; it carries both sentTime and receiveTime as Long values.
     */
    data class Data(
        var avatar: String,
        var content: Content,
        var ctype: String,
        var groupId: String,
        var groupName: String,
        var member: List<Member>,
        var operation: String,
        var operatorId: String,
        var operatorName: String,
        var sentTime: Long,
        var receiveTime: Long,
        var targetId: String,
        var targetUserId: String,
        var targetUsername: String,
        var type: String,
        var userId: String,
        var userName: String
    ) {
        /**
         * Inside Content, the name Data resolves to the nested Content.Data, not to the outer
         * payload type.
         */
        data class Content(
            var data: Data,
            var message: String,
            var messageName: String,
            var operation: String,
            var operatorUserId: String
        ) {
            /**
             * A type separate from the outer Data despite the same simple name; it adds
             * groupAvatar.
             */
            data class Data(
                var groupAvatar: String,
                var groupId: String,
                var groupName: String,
                var operatorId: String,
                var operatorName: String,
                var userId: String,
                var userName: String
            )
        }

        /**
         * collection is List<Any>, so its elements carry no element type.
         */
        data class Member(
            var accountName: String,
            var accountType: String,
            var avatar: String,
            var avatarDir: String,
            var avatarName: String,
            var blocking: Boolean,
            var collection: List<Any>,
            var friendname: String,
            var hasNickname: Boolean,
            var id: String,
            var level: String,
            var mutePermission: Boolean,
            var privatePermission: Boolean,
            var sign: String,
            var status: String,
            var token: String,
            var username: String
        )
    }
}

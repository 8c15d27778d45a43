/*
 * Models a chat-list response in which a status code, command and message text wrap a list of
 * message records.
 */
package com.chat.yixianglian.entity

data class ChatListMessageEntity(
        var code: Int,
        var command: Int,
        var data: List<Data>,
        var msg: String
) {
    data class Data(
            var CONTENT: String,
            var FROMID: String,
            var MSGUID: String,
            var TIME: Long,
            var TOID: String,
            var TYPE: String,
            var contactTag: String,
            var contactTagName: String? = "",
            var id: Int
    )
}

/*
 * Holds a command code and one reminder for a conversation: the source message, the remind and
 * sent times as Long values, and the users listed as unreplied.
 */
package com.chat.yixianglian.entity

data class UnrepliedMessageReminderEntity(
    val command: Int = 0,
    val data: Data = Data()
) {
    data class Data(
        val chatType: String = "",
        val conversationId: Int = 0,
        val conversationName: String = "",
        val ctype: String = "",
        val remindTime: Long = 0,
        val reminderId: Int = 0,
        val sentTime: Long = 0,
        val sourceContent: String = "",
        val sourceMessageUId: String = "",
        val unrepliedUsers: List<UnrepliedUser> = emptyList()
    ) {
        /**
         * Each field has a default, so UnrepliedUser() builds with empty strings and a zero id.
         */
        data class UnrepliedUser(
            val userAvatar: String = "",
            val userId: Int = 0,
            val userName: String = ""
        )
    }
}

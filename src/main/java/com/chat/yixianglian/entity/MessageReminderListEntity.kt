/*
 * Nested data classes describing a paged reminder-list response: an outer envelope wraps a page,
 * the page lists reminders, and each reminder lists its targets. Every property has a default, so
 * any level can be built with no arguments.
 */
package com.chat.yixianglian.entity

data class MessageReminderListEntity(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    /**
     * One page of results, holding the items plus the paging counters and sort order that came
     * with them.
     */
    data class Data(
        val content: List<Content> = listOf(),
        val first: Boolean = false,
        val last: Boolean = false,
        val number: Int = 0,
        val numberOfElements: Int = 0,
        val size: Int = 0,
        val sort: List<Sort> = listOf(),
        val totalElements: Int = 0,
        val totalPages: Int = 0
    ) {
        data class Content(
            val canceledTime: Any? = Any(),
            val chatType: String = "",
            val conversationId: Int = 0,
            val conversationName: String = "",
            val createdDate: Long = 0L,
            val messageUId: String = "",
            val processedTime: Long = 0L,
            val remindTime: Long = 0L,
            val reminderId: Int = 0,
            val sourceContent: String = "",
            val conversationAvatar: String = "",
            val sourceMessageTime: Long = 0L,
            val status: Int = 0,
            val targets: List<Target> = listOf()
        ) {
            /**
             * The time and reply-ID fields are nullable yet default to 0 or an empty string, so
             * null appears only when it is passed explicitly.
             */
            data class Target(
                val notifiedTime: Long? = 0,
                val repliedTime: Long? = 0,
                val replyMessageUId: String? = "",
                val replyStatus: Int = 0,
                val userAvatar: String ="",
                val userId: Int = 0,
                val userName: String = ""
            )
        }

        data class Sort(
            val ascending: Boolean = false,
            val descending: Boolean = false,
            val direction: String = "",
            val ignoreCase: Boolean = false,
            val nullHandling: String = "",
            val property: String = ""
        )
    }
}

/*
 * Models a paged list of scheduled messages: code and msg wrap a Data page, and its content list
 * holds Content rows that each map their ctype text to a list view type through MultiItemEntity.
 * Every field has a default, so any level can be built with no arguments.
 */
package com.chat.yixianglian.entity

import unnamed.MessageType
import com.chad.library.adapter.base.entity.MultiItemEntity

data class TimerListEntity(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    /**
     * The page counters are stored as given; nothing here checks that numberOfElements equals
     * content.size.
     */
    data class Data(
        val content: List<Content> = listOf(),
        val first: Boolean = false,
        val last: Boolean = false,
        val number: Int = 0,
        val numberOfElements: Int = 0,
        val size: Int = 0,
        val sort: Any? = Any(),
        val totalElements: Int = 0,
        val totalPages: Int = 0
    ) {
        data class Content(
            val canceledTime: Any? = Any(),
            val content: String = "",
            val ctype: String = "",
            val fileName: Any? = Any(),
            val fileType: Any? = Any(),
            val fileUrl: Any? = Any(),
            val groupIds: List<Any> = listOf(),
            val groupNames: List<Any> = listOf(),
            val id: Int = 0,
            val imageUri: String? = "",
            val lastError: Any? = Any(),
            val message: String = "",
            val objectName: String = "",
            val sendTime: Long = 0,
            val senderUserId: Int = 0,
            val sentTime: Long? = 0,
            val status: Int = 0,
            val targetId: String = "",
            val targetNames: List<String> = listOf(),
            val targetType: String = "",
            val title: String = "",
            val userIds: List<Int> = listOf(),
            val userNames: List<String> = listOf()
        ) : MultiItemEntity {
            /**
             * Recomputed from ctype on every read; matching is exact and case-sensitive, so
             * "textMessage" or an empty ctype yields -1.
             */
            override val itemType: Int get() {
                return when (ctype) {
                    "TextMessage" -> {
                        MessageType.TEXT.type
                    }
                    "ImageMessage" -> {
                        MessageType.IMAGE.type
                    }
                    "FileMessage" -> {
                        MessageType.FILE.type
                    }
                    else -> -1
                }
            }
        }
    }
}

/*
 * Holds a chat message's fields as a data class, with a nested data class describing a quoted
 * message.
 */
package com.chat.yixianglian.entity

import java.util.ArrayList

/**
 * Only messageUId can be reassigned after construction. at may be null. quoteMsg defaults to null
 * and cmd defaults to 0, so callers can leave both out.
 */
data class TextMessageBean(
    val content: String,
    val ctype: String,
    val extra: Any,
    var messageUId: String,
    val offLineMsg: Boolean,
    val receiveTime: Long,
    val senderUserId: String,
    val sentTime: Long,
    val targetId: String,
    val type: String,
    val user: UserBean,
    val targetInfo: TargetInfoBean,
    val at: ArrayList<String>?,
    val quoteMsg: String? = null,
    val cmd: Int? = 0
) {
    /**
     * Unlike the outer class, every field here is non-null and has no default, so all eleven must
     * be supplied.
     */
    data class QuoteMsg(
        val username: String,
        val content: String,
        val senderUserId: String,
        val user: UserBean,
        val sentTime: Long,
        val receiveTime: Long,  // timestamp
        val targetId: String,
        val ctype: String,
        var messageUId: String,
        val type: String,
        val imageUri: String
    )
}

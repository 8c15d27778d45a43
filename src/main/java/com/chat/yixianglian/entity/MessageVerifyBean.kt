/*
 * Holds four mutable string fields: a ctype, a sender user id, a target id and a type.
 */
package com.chat.yixianglian.entity

data class MessageVerifyBean(
    var ctype: String,
    var senderUserId: String,
    var targetId: String,
    var type: String
)

package com.chat.yixianglian.entity

/**
 * A member picked for an @ mention: the name shown after "@" and the user id sent in "at".
 */
data class AtSpanBean(
    val name: String = "",
    val id: String = ""
)

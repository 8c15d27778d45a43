package com.chat.yixianglian.entity

/**
 * The upload result JSON; fileUrl is the stored file's address.
 */
data class CreateGroupBean(
    val code: Int = 0,
    val msg: String? = "",
    val fileUrl: String? = ""
)

/*
 * Response wrapper with code, string data and message, all defaulting to zero or empty.
 */
package com.chat.yixianglian.entity

data class AddressEntity(
    val code: Int = 0,
    val data: String = "",
    val msg: String = ""
)

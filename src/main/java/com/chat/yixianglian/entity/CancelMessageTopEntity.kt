/*
 * Holds a success flag and message, defaulting to false and empty.
 */
package com.chat.yixianglian.entity

data class CancelMessageTopEntity(
    val ok: Boolean = false,
    val msg: String = ""
)

/*
 * Shake record: only type is required; the other three fields have defaults.
 */
package com.chat.yixianglian.entity

data class ShakeEntity(
    val type: String,
    val targetId: String = "",
    val senderUserId: String = "",
    val isSend: Boolean = false
)

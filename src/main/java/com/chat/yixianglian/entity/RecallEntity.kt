/*
 * Flat recall record: numeric cmd and type with target, sender and message ids.
 */
package com.chat.yixianglian.entity

data class RecallEntity(
    val cmd: Int,
    val type: String,
    val targetId: String,
    val senderUserId: String,
    val messageUId: String
)

/*
 * Pairs a command number with a user id, both required.
 */
package com.chat.yixianglian.entity

data class OffLineMessage(
    val cmd: Int,
    val userId: String,
)

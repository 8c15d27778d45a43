/*
 * Pairs an integer cmd with a string fid, and both are required.
 */
package com.chat.yixianglian.entity

data class ChatListEntity(
    val cmd: Int,
    val fid: String
)

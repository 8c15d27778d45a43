/*
 * Immutable record of one friend's account name, avatar, ids and username.
 */
package com.chat.yixianglian.entity

data class FriendContent(
    val accountName: String,
    val avatar: String,
    val id: String,
    val snowflakeId: String,
    val username: String
)

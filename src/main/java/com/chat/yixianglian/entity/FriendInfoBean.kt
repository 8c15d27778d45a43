/*
 * Response shape holding a code, a message and a Data that pairs one friend's profile with a
 * relationship status string.
 */
package com.chat.yixianglian.entity

data class FriendInfoBean(
    val code: String,
    val data: Data,
    val msg: String
) {
    data class Data(
        val friend: Friend,
        val relationshipStatus: String
    ) {
        data class Friend(
            val accountName: String,
            val accountType: String,
            val avatar: String,
            val friendname: String,
            val id: String,
            val userTab: Int = 0,
            val level: Any,
            val sign: String,
            val status: String,
            val blocking: Boolean,
            val username: String
        )
    }
}

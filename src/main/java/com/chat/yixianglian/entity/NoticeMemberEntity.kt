/*
 * Response wrapper holding a status code, a message and a list of member entries; every field
 * defaults to zero, false or empty.
 */
package com.chat.yixianglian.entity

data class NoticeMemberEntity(
    val code: Int = 0,
    val data: List<Data> = listOf(),
    val msg: String = ""
) {
    data class Data(
        val action: String = "",
        val friend: Boolean = false,
        val self: Boolean = false,
        val userAvatar: String = "",
        val userId: Int = 0,
        val userName: String = ""
    )
}

/*
 * Holds code, msg and a list of Data entries.
 */
package com.chat.yixianglian.entity

data class SearchFriendBean(
    val code: String,
    val data: List<Data>,
    val msg: String
) {
    data class Data(
        val avatar: String,
        val id: String,
        val nickname: String,
        var relationshipStatus: String,
        val username: String
    )
}

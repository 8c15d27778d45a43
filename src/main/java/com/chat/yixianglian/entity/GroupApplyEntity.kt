/*
 * Carries a code, a message and a list of records, each linking one user to one group.
 */
package com.chat.yixianglian.entity

data class GroupApplyEntity(
    val code: String,
    val data: List<Data>,
    val msg: String
) {

    data class Data(
        val avatar: String,
        val groupId: String,
        val groupName: String,
        val id: String,
        val nickname: String,
        var relationshipStatus: String,
        val username: String
    )
}

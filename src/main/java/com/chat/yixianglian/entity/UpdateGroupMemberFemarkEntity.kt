/*
 * Pairs a command code with one group member's record; no field has a default, so every value must
 * be supplied.
 */
package com.chat.yixianglian.entity

data class UpdateGroupMemberFemarkEntity(
    val command: Int,
    val data: Data
) {
    data class Data(
        val avatar: String,
        val friendName: String,
        val groupId: String,
        val id: Int,
        val nickname: String,
        val userId: Int
    )
}

/*
 * Pairs a command number with a group id and a show-member-names flag, all defaulted.
 */
package com.chat.yixianglian.entity

data class MemberNameEntity(
    val command: Int = 0,
    val `data`: Data = Data()
) {
    data class Data(
        val groupId: String = "",
        val showMemberName: Boolean = false
    )
}

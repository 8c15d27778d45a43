/*
 * Wraps one project in a code/msg envelope; Data repeats the project-list fields but carries
 * members in place of a group id and unread messages. Every property has a default, so an absent
 * field reads as 0, "" or an empty list.
 */
package com.chat.yixianglian.entity

/**
 * The /mobile/im/enterprise/project/{projectId} response: one project with its members.
 */
data class ProjectManagementInfoEntity(
    val code: Int = 0,
    val msg: String = "",
    val data: Data = Data()
) {
    data class Data(
        val projectId: Int = 0,
        val projectName: String = "",
        val introduction: String = "",
        val importance: String = "",
        val status: String = "",
        val ownerId: Int = 0,
        val ownerName: String = "",
        val projectPeriod: String = "",
        val amount: Double = 0.0,
        val estimatedProfit: Double = 0.0,
        val members: List<Member> = emptyList()
    ) {
        /**
         * Member ids are Int here, while the group beans carry user ids as String.
         */
        data class Member(
            val userId: Int = 0,
            val userName: String = "",
            val userAvatar: String = ""
        )
    }
}

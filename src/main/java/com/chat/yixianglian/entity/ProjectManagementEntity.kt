package com.chat.yixianglian.entity

/**
 * The /mobile/im/enterprise/project/all/list response. status is WAITING, IN_PROGRESS,
 * REPAIRING or COMPLETED; projectGroupUnreadMessages lists the unread messages of the
 * project's group.
 */
data class ProjectManagementEntity(
    val code: Int = 0,
    val msg: String = "",
    val data: List<Data> = emptyList()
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
        val groupId: String = "",
        val projectGroupUnreadMessages: List<Any> = emptyList()
    )
}

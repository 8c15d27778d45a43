/*
 * Holds one chat message that carries an enterprise project card. It combines message envelope
 * fields (group, sender, target, send and receive times) with the project's status, progress and
 * latest follow-up entry. Because every property has a default, Kotlin generates a no-argument
 * constructor, and missing values fall back to empty strings, zeros or default nested objects.
 */
package com.chat.yixianglian.entity

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including the
 * nested targetInfo and user.
 */
data class EnterpriseProjectCardMessage(
    val at: List<Any> = emptyList(),
    val cmd: Int = 0,
    val content: String = "",
    val ctype: String = "",
    val extra: String = "",
    val groupId: Int = 0,
    val groupName: String = "",
    val messageUId: String = "",
    // 企业项目卡片核心字段
    val projectFollowContent: String = "",               // 项目跟进内容
    val projectFollowId: Int = 0,
    val projectFollowTime: Long = 0,                 // 项目跟进时间（时间戳）
    val projectFollowUserId: Int = 0,       // 项目跟进人ID
    val projectFollowUserName: String = "", // 项目跟进人姓名
    val projectFollowUserAvatar: String = "",
    val projectId: Int = 0,                // 项目ID
    val projectImportance: String = "",         // 项目重要度
    val projectIntroduction: String = "",        // 项目简介
    val projectName: String = "",          // 项目名称
    val projectOwnerName: String = "",                    // 项目所有者姓名
    val projectProgress: Int = 0,            // 项目进度
    // 项目状态
    val projectStatus: String = "",
    val projectUpdatedTime: Long = 0,            // 项目最近更新时间
    val receiveTime: Long = 0,
    val senderUserId: String = "",
    val sentTime: Long = 0,
    val targetId: String = "",
    val targetInfo: TargetInfo = TargetInfo(),
    val type: String = "",
    val user: UserBean = UserBean()
) {
    /**
     * Groups targetName and targetAva. Both default to empty strings, so the outer class can build
     * its default with TargetInfo() and no arguments.
     */
    data class TargetInfo(
        val targetAva: String = "",
        val targetName: String = "",
    )
}

/*
 * Holds a response made of a status code, a message and a list of message records, each with a
 * nested target descriptor.
 */
package com.chat.yixianglian.entity

/**
 * Every property has a default, so the class gets a no-argument constructor, and absent fields
 * read as zero, empty text or empty lists rather than null.
 */
data class ImportantTasksListEntity(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = ""
) {
    /**
     * The user field defaults to a fresh UserBean built with its no-argument constructor.
     */
    data class Data(
        val at: List<String> = emptyList(),
        val cmd: Int = 0,
        val content: String = "",
        val ctype: String = "",
        val enterpriseGroupId: String = "",
        val enterpriseGroupName: String = "",
        val messageUId: String = "",
        val projectGroupAvatar: String = "",
        val projectGroupId: Int = 0,
        val projectGroupName: String = "",
        val projectId: Int = 0,
        val projectName: String = "",
        val receiveTime: Long = 0L,
        val senderUserId: String = "",
        val sentTime: Long = 0L,
        val targetId: String = "",
        val targetInfo: TargetInfo = TargetInfo(),
        val type: String = "",
        val user: com.chat.yixianglian.entity.UserBean = com.chat.yixianglian.entity.UserBean()
    ) {
        data class TargetInfo(
            val targetAva: String = "",
            val targetId: String = "",
            val targetName: String = ""
        )
    }
}

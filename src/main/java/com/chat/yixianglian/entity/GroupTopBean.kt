/*
 * Immutable data classes describing one group event: an envelope with room id, type, operation and
 * sent time that wraps a message content holding sender, target and user details.
 */
package com.chat.yixianglian.entity

data class GroupTopBean(
    val cid: Long,
    val content: Content,
    val ctype: String,
    val operation: String,
    val roomId: String,
    val sentTime: Long,
    val type: String
) {
    /**
     * Every field is non-null, so each nested object must be fully supplied; at holds untyped
     * elements.
     */
    data class Content(
        val at: List<Any>,
        val content: String,
        val ctype: String,
        val extra: String,
        val messageUId: String,
        val offLineMsg: Boolean,
        val receiveTime: Long,
        val senderUserId: String,
        val sentTime: Long,
        val targetId: String,
        val targetInfo: TargetInfo,
        val type: String,
        val user: User
    ) {
        data class TargetInfo(
            val targetAva: String,
            val targetName: String
        )

        data class User(
            val avatar: String,
            val id: String,
            val level: String,
            val name: String,
            val portrait: String,
            val stars: String
        )
    }
}

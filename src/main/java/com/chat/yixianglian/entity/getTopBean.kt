/*
 * Nested immutable data classes describe one message envelope: getTopBean holds a code, a msg and
 * a Body, and the Body's Content carries the message text, the sender User and the TargetInfo.
 */
package com.chat.yixianglian.entity

data class getTopBean(
    val body: Body,
    val code: Int,
    val msg: String
) {
    /**
     * Body and Content each keep their own sentTime and ctype fields, so the two values are stored
     * separately.
     */
    data class Body(
        val cid: Long,
        val content: Content,
        val ctype: String,
        val operation: String,
        val roomId: String,
        val sentTime: Long,
        val type: String
    ) {
        /**
         * at is typed List<Any>, so its elements must be cast before use.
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

            /**
             * level and stars are held as String, not as numbers.
             */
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
}

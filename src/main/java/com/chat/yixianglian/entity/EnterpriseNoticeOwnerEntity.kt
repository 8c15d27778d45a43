/*
 * Models a response with code, msg and a list of group Data entries; every field defaults to zero
 * or empty values.
 */
package com.chat.yixianglian.entity


data class EnterpriseNoticeOwnerEntity(
    val code: Int = 0,
    val `data`: List<Data> = emptyList(),
    val msg: String = ""
) {
    data class Data(
        val groupAvatar: String = "",
        val groupAvatarName: String = "",
        val groupId: String = "",
        val groupName: String = "",
        val memberType: String = ""
    )
}

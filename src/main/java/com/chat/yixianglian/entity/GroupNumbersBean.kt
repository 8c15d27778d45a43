package com.chat.yixianglian.entity

/**
 * One row of /mobile/im/group/{id}/members. memberType is "OWNER", "MANAGER" or "MEMBER";
 * isWhiteMuted is true while the member is on the group's mute whitelist.
 */
data class GroupNumbersBean(
    var userId: String = "",
    var userName: String = "",
    var userAvatar: String = "",
    var memberType: String = "",
    var isWhiteMuted: Boolean = false
)

package com.chat.yixianglian.entity

/**
 * One row of the group invite list (/mobile/im/group/{groupid}/join list): a user who can be
 * invited into the group.
 */
data class GroupJoinBean(
    var userId: String = "",
    var userName: String = "",
    var accountName: String = "",
    var userAvatar: String = ""
)

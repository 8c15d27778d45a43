package com.chat.yixianglian.entity

/**
 * The /mobile/im/group/{id}/info response. On failure status is "ERROR" and message says why
 * ("没有权限..." when the user is not a member). memberType is "OWNER", "MANAGER" or "MEMBER";
 * the member count shown is members.size + virtualMemberCount.
 */
data class GroupInfoBean(
    var status: String? = "",
    var message: String? = "",
    var groupId: String = "",
    var groupName: String = "",
    var groupAvatar: String = "",
    var groupAnnouncement: String? = "",
    var memberType: String = "",
    var isAllowApplyContact: Boolean = false,
    var isShowMemberName: Boolean = false,
    var isMuted: Boolean = false,
    var virtualMemberCount: Int = 0,
    var members: List<MembersBean> = emptyList()
) {
    data class MembersBean(
        var userId: String = "",
        var userName: String = "",
        var userAvatar: String = ""
    )
}

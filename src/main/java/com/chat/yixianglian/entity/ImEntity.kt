package com.chat.yixianglian.entity

/**
 * The /mobile/im/face response: the signed-in user (mine), the friend groups with their members
 * (friend[].list[]), the joined groups (group) and the enterprise departments (listGroup).
 * code -5525 means the login is no longer valid. Every field has a default, so Gson and the
 * no-argument constructor both work.
 */
data class ImEntity(
    var code: Int = 0,
    var msg: String? = "",
    var data: DataBean = DataBean()
) {
    data class DataBean(
        var mine: MineBean = MineBean(),
        var friend: List<FriendBean> = emptyList(),
        var group: List<GroupBean> = emptyList(),
        var listGroup: List<ListGroupBean> = emptyList()
    ) {
        /**
         * The signed-in user. The avatar is a full path; avatarDir + avatarName give the stored
         * file. isHasNickname is false until the user has chosen a nickname.
         */
        data class MineBean(
            var id: String = "",
            var username: String = "",
            var accountName: String = "",
            var avatar: String = "",
            var avatarDir: String = "",
            var avatarName: String = "",
            var level: String = "",
            var userTab: Int = 0,
            var groupFriendName: String = "",
            var snowflakeId: String = "",
            var isHasNickname: Boolean = false,
            var isPrivatePermission: Boolean = false
        )

        /**
         * A friend group; the group with id "2" holds the user's friends.
         */
        data class FriendBean(
            var id: String = "",
            var groupname: String = "",
            var list: List<ListBean> = emptyList()
        ) {
            /**
             * One friend: status is "online" or "offline", friendname the remark name.
             */
            data class ListBean(
                var id: String = "",
                var username: String = "",
                var accountName: String = "",
                var avatar: String = "",
                var friendname: String = "",
                var status: String = "",
                var isBlocking: Boolean = false
            )
        }

        /**
         * A joined group: memberType is "OWNER", "MANAGER" or "MEMBER"; isBlocking mutes the
         * group for the user, isManageBlocking mutes the managers' messages.
         */
        data class GroupBean(
            var id: String = "",
            var groupname: String = "",
            var avatar: String = "",
            var memberType: String = "",
            var isBlocking: Boolean = false,
            var isManageBlocking: Boolean = false
        )

        /**
         * An enterprise department with its members.
         */
        data class ListGroupBean(
            var id: String = "",
            var listGroupName: String = "",
            var list: List<FriendBean.ListBean> = emptyList()
        )
    }
}

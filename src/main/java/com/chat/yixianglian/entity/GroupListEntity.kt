/*
 * Models a list of groups as an ArrayList subclass whose items record each group's id, name,
 * avatar and member type.
 */
package com.chat.yixianglian.entity

import java.util.ArrayList

class GroupListEntity : ArrayList<GroupListEntity.GroupListEntityItem>() {
    /**
     * Each override only delegates to ArrayList, so lookups and removal compare items by
     * data-class equality.
     */
    override fun contains(element: GroupListEntityItem): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: GroupListEntityItem): Int {
        return super.indexOf(element)
    }

    override fun lastIndexOf(element: GroupListEntityItem): Int {
        return super.lastIndexOf(element)
    }

    override fun remove(element: GroupListEntityItem): Boolean {
        return super.remove(element)
    }

    data class GroupListEntityItem(
        val groupAvatar: String = "",
        val groupAvatarName: String = "",
        val groupId: String = "",
        val groupName: String = "",
        val memberType: String = ""
    )
}

/*
 * Holds one group's avatar, id and name as immutable strings.
 */
package com.chat.yixianglian.entity

data class GroupContent(
    val avatar: String,
    val id: String,
    val groupname: String
)

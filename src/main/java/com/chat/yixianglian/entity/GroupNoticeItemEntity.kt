/*
 * Holds an operator name, operation, user name and target username as strings.
 */
package com.chat.yixianglian.entity

data class GroupNoticeItemEntity(
    val operatorName: String,
    val operation: String,
    val userName: String,
    val targetUsername: String
)

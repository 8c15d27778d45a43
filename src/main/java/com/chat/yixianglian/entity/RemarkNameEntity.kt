/*
 * Pairs a target id with a name; both are non-null strings.
 */
package com.chat.yixianglian.entity

data class RemarkNameEntity(
    val targetId: String,
    val name:String
)

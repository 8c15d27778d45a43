/*
 * Immutable value holder for a user name, target id, photo and type.
 */
package com.chat.yixianglian.entity

data class NoticeChatEntity (
    val userName:String,
    val targetId:String,
    val photo:String,
    val type:String
)

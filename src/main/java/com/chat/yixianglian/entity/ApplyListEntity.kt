/*
 * Immutable value pairing a numeric cmd with a user id and type string.
 */
package com.chat.yixianglian.entity

data class ApplyListEntity(val cmd: Int, val userId: String, val type: String)

/*
 * Carries only a numeric code and a message, with no payload.
 */
package com.chat.yixianglian.entity

data class LikeEntity(
    val code: Int,
    val message: String
)

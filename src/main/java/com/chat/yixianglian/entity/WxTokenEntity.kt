/*
 * Immutable data class holding access and refresh tokens, expiry, scope and ids.
 */
package com.chat.yixianglian.entity

data class WxTokenEntity(
    val access_token: String,
    val expires_in: Int,
    val openid: String,
    val refresh_token: String,
    val scope: String,
    val unionid: String
)

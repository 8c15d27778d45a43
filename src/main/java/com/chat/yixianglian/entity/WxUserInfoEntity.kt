/*
 * Immutable data class of user profile fields, all non-null; privilege holds elements of any type.
 */
package com.chat.yixianglian.entity

data class WxUserInfoEntity(
    val city: String,
    val country: String,
    val headimgurl: String,
    val language: String,
    val nickname: String,
    val openid: String,
    val privilege: List<Any>,
    val province: String,
    val sex: Int,
    val unionid: String
)

/*
 * Holds identity verification state; every field is nullable with an empty-string default, except
 * success, which defaults to false.
 */
package com.chat.yixianglian.entity

data class AuthenticationStatueEntity(
    val idCardBackUrl: String?="",
    val idCardFrontUrl: String?="",
    val idCardNumber: String?="",
    val realName: String?="",
    val enterpriseStatus: String?="",
    val rejectReason: String?="",
    val status: String?="",
    val success: Boolean=false
)

/*
 * Verification-code result with success and debug flags and a message, each field defaulted.
 */
package com.chat.yixianglian.entity

data class PhoneCodeEntity(
    val debug: Boolean = false,
    val message: String = "",
    val success: Boolean = false,
    val verificationCode: String = ""
)

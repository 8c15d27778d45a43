/*
 * Holds an enterprise's name, credit code, document image URLs, review status and reject reason.
 */
package com.chat.yixianglian.entity

/**
 * Every parameter has a default, so it can be built without arguments.
 */
data class EnterpriseStatusEntity(
    val enterpriseCreditCode: String = "",
    val enterpriseLicenseUrl: String = "",
    val enterpriseName: String = "",
    val legalPersonHoldingIdCardUrl: String = "",
    val legalPersonIdCardUrl: String = "",
    val rejectReason: Any? = Any(),
    val status: String? = "",
    val success: Boolean = false
)

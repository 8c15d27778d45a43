/*
 * Wraps a single Boolean flag, isSuccess, in an immutable data class.
 */
package com.chat.yixianglian.entity

data class EnterpriseNoticeEntity(
    val isSuccess: Boolean,
)

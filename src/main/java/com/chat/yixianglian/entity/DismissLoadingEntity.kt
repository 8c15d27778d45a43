/*
 * Wraps a single Boolean flag, isDismiss, in an immutable data class.
 */
package com.chat.yixianglian.entity

data class DismissLoadingEntity(
    val isDismiss: Boolean,
)

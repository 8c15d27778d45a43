/*
 * Wraps a single required extra string, which has no default value.
 */
package com.chat.yixianglian.entity

data class ExtraMessageEntity(
    val extra: String
)

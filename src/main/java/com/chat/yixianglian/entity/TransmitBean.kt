/*
 * Pairs a content string with a type string, both required.
 */
package com.chat.yixianglian.entity

data class TransmitBean(
        val content: String,
        val type: String
)

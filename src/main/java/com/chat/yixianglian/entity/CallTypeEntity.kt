package com.chat.yixianglian.entity

/**
 * Wraps a single required integer call type that has no default value.
 */
data class CallTypeEntity(
	val type:Int
)

package com.chat.yixianglian.entity

/**
 * Mutable pair of a title and an integer icon, both reassignable after construction.
 */
data class BottomMenuEntity(
	var title:String,
	var icon:Int
)

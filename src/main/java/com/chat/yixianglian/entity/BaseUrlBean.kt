package com.chat.yixianglian.entity

/**
 * Holds AppID, AppSecret and a list of name-value link pairs.
 */
data class BaseUrlBean(
	val AppID:String,
	val AppSecret:String,
	val links:List<Link>
){
	data class Link(
		val name:String,
		val value:String
	)
}

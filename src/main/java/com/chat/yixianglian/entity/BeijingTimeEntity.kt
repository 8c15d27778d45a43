package com.chat.yixianglian.entity

/**
 * Response carrying api, a ret list, v and nested data with string t.
 */
data class BeijingTimeEntity(
	val api:String,
	val data:DataXXXXX,
	val ret:List<String>,
	val v:String
){
	data class DataXXXXX(
		val t:String
	)
}

package com.chat.yixianglian.entity

/**
 * Call result with code, command, msg and nested channel, token, uid and extra data, all
 * defaulted.
 */
data class CallInfoSuccessEntity(
	val code:Int = 0,
	val command:Int = 0,
	val data:Data = Data(),
	val msg:String = ""
){
	data class Data(
		val channelName:String = "",
		val extra:String = "",
		val token:String = "",
		val uid:String = ""
	)
}

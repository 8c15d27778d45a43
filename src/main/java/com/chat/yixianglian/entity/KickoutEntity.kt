/*
 * Pairs a command code with a reason, type and user id, each defaulting to zero or empty.
 */
package com.chat.yixianglian.entity

data class KickoutEntity(val command:Int=0,val data:Data=Data()) {
    data class Data(
        val reason: String="",
        val type:String="",
        val userId:String=""
    )
}

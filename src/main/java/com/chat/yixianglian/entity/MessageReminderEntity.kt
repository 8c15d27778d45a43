/*
 * Models a message reminder as nested immutable data classes: a command code wrapping a Data
 * payload of message text, times, sender, target and user details. Every field has a default, so
 * each class can be built with no arguments.
 */
package com.chat.yixianglian.entity

data class MessageReminderEntity(
    val command : Int = 0,
    val data:Data = Data()
){
    data class Data(
        val at:List<Int> = emptyList(),
        val cmd:Int=0,
        val content:String="",
        val ctype:String="",
        val extra:Extra=Extra(),
        val messageUId:String="",
        val receiveTime:Long=0,
        val senderUserId:String="",
        val sentTime:Long=0,
        val targetId:String="",
        val targetInfo:TargetInfo= TargetInfo(),
        val type:String="",
        val user:UserBean=UserBean(),
    ){
        /**
         * Holds the reply and system-message details; any field not supplied stays 0, empty or
         * false.
         */
        data class Extra(
            val replyReminderId:Int=0,
            val sourceContent:String="",
            val sourceMessageUId:String="",
            val systemMessage:Boolean=false
        )

        data class TargetInfo(
            val targetAva:String="",
            val targetId:String="",
            val targetName:String=""
        )
    }
}

/*
 * Nests a response's groups and each group's notices in three data classes; every field defaults
 * to zero, an empty string or an empty list, so absent values need no null checks.
 */
package com.chat.yixianglian.entity

data class ViewNoticeListEntity(
    val code:Int=0,
    val data:List<Data> = listOf(),
    val msg:String=""
){
    data class Data(
        val groupAvatar:String="",
        val groupAvatarName:String="",
        val groupId:String="",
        val groupName:String="",
        val memberType:String="",
        val notices:List<Notice> = listOf()
    ){
        /**
         * Repeats the group id, name and avatar fields of its parent Data.
         */
        data class Notice(
            val content:String="",
            val createdTime:Long=0,
            val groupAvatar:String="",
            val groupAvatarName:String="",
            val groupId:String="",
            val groupName:String="",
            val noticeId:Int=0,
            val sortNo:Int=0,
            val title:String="",
            val updatedTime:Long=0
        )
    }
}

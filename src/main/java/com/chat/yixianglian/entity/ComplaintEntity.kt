/*
 * Holds one complaint as non-null strings, none with a default value.
 */
package com.chat.yixianglian.entity

data class ComplaintEntity(
    val defendantId:String,//被告ID
    val defendantUserName:String, //被告名称
    val content:String, //投诉申明
    val imgList:String,
    val type:String,
)

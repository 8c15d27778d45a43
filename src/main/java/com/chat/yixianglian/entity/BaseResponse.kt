/*
 * Generic response wrapper: typed data plus nullable string status, code and messages.
 */
package com.chat.yixianglian.entity

data class BaseResponse<T>(
    val status:String? = "",
    val message:String? = "",
    val code:String? = "",
    val data:T,
    val msg:String? = ""
)

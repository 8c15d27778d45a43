/*
 * Minimal result of a message and an integer code, with code defaulting to -1.
 */
package com.chat.yixianglian.entity

data class BaseResponseEntity(
    val msg:String = "",
    val code:Int = -1
)

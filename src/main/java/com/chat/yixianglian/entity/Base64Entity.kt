/*
 * Immutable record of an integer code, string data and message, each defaulted.
 */
package com.chat.yixianglian.entity

data class Base64Entity(
    val code:Int = 0,
    val data:String = "",
    val message:String = ""
)

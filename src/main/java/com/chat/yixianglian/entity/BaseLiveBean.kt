/*
 * Response wrapper whose data is untyped Any; the other fields are nullable strings.
 */
package com.chat.yixianglian.entity

data class BaseLiveBean(
    val status:String? = "",
    val message:String? = "",
    val code:String? = "",
    val data:Any,
    val msg:String? = ""
)

/*
 * Share payload pairing two type strings with content of any type.
 */
package com.chat.yixianglian.entity

data class ShareEntity(val cardType: String, val ctype: String, val content: Any)

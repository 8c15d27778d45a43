/*
 * Wraps a single required code string in an immutable data class.
 */
package com.chat.yixianglian.entity

data class WxEvent(val code:String)

/*
 * Holds a status and a message as two non-null strings, compared by value.
 */
package com.chat.yixianglian.entity

data class ResponseInterceptorEntity(val status:String,val message:String)

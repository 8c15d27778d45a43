/*
 * Response holding code, status and message. Its nested Data class declares no fields.
 */
package com.chat.yixianglian.entity

data class ApplyBean(
    val code: String,
    val status: String,
    val data: Data,
    val msg: String
){
    class Data
}

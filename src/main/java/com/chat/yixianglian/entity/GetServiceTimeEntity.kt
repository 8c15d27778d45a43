/*
 * Server-time response with a code, command and message around a Long data value; all its fields
 * are mutable.
 */
package com.chat.yixianglian.entity

data class GetServiceTimeEntity(
    var code: Int,
    var command: Int,
    var data: Long,
    var msg: String
)

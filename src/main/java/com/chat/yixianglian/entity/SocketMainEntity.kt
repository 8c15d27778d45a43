/*
 * Holds code, command, untyped data and msg as mutable, required properties.
 */
package com.chat.yixianglian.entity

data class SocketMainEntity(
    var code: Int,
    var command: Int,
    var data: Any,
    var msg: String
)

/*
 * Reports a WebSocket login outcome; success stays false unless set otherwise.
 */
package com.chat.yixianglian.entity

data class WebSocketLoginListenerEntity(
    val success:Boolean = false
)

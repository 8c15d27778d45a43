/*
 * Holds a single ip string that defaults to empty when omitted.
 */
package com.chat.yixianglian.entity

data class IPEntity(
    val ip: String = ""
)

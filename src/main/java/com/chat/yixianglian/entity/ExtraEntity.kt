/*
 * Carries client, version, device and Android details plus nullable call and tab fields.
 */
package com.chat.yixianglian.entity

data class ExtraEntity(
    val client: String = "",
    val version: String = "",
    val model: String = "",
    val androidVersion: String = "",
    val isCall: Boolean? = false,
    val userTab: Int? = 0
)

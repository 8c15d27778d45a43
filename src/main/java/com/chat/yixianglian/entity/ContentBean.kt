/*
 * Describes a file by URL, name and type; only fileUrl and isSD can change.
 */
package com.chat.yixianglian.entity

data class ContentBean(
    var fileUrl: String,
    val name: String,
    val type: String,
    val orFileName: String? = "",
    var isSD: Boolean? = false,
)

/*
 * Describes a media item by nullable url, file name, type and message text.
 */
package com.chat.yixianglian.entity

data class MediaListBean(
    var url: String?,
    var fileName: String?,
    val type: String?,
    val messageContent: String?
)

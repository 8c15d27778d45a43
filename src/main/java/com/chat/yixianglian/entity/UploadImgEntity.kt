/*
 * Holds an uploaded file's stored name, URL and original name, each defaulting to an empty string.
 */
package com.chat.yixianglian.entity

data class UploadImgEntity(
    val fileName: String = "",
    val fileUrl: String = "",
    val originalFileName: String = ""
)

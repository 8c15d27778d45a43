/*
 * Wraps one nullable File, so readers must handle null.
 */
package com.chat.yixianglian.entity

import java.io.File

data class SendFileMessageEntity(
    val file: File?
)

/*
 * Holds a command code plus a nested payload; every field has a default, so ReminderEntity() needs
 * no arguments.
 */
package com.chat.yixianglian.entity

data class ReminderEntity(
    val command: Int = 0,
    val `data`: Data = Data()
){
    data class Data(
        val content: String = "",
        val ctype: String = "",
        val memoId: Int = 0,
        val remindTime: Long = 0,
        val sentTime: Long = 0,
        val userId: Int = 0
    )
}

/*
 * Response wrapper with code, message and an optional nested Data that defaults to null.
 */
package com.chat.yixianglian.entity

data class SportDetailsEntity(
    val code: Int = 0,
    val data: Data? = null,
    val message: String = ""
) {
    /**
     * Every field has a default, and five detail sections are held as plain strings.
     */
    data class Data(
        val competitionId: Int = 0,
        val isFocus: Int = 0,
        val dataVersion: Long = 0,
        val gameStartTime: Long = 0,
        val incidents: String = "",
        val score: String = "",
        val players: String = "",
        val stats: String = "",
        val tlive: String = ""
    )
}

/*
 * Holds a list of match incidents, each recording scores, players swapped in and out, assists,
 * position and timing.
 */
package com.chat.yixianglian.entity

class IncidentsEntity : ArrayList<IncidentsEntity.IncidentsEntityItem>() {
    /**
     * When not passed, scores default to -1, ids to 0 and names to empty strings.
     */
    data class IncidentsEntityItem(
        val away_score: Int? = -1,
        val home_score: Int? = -1,
        val in_player_id: Int? = 0,
        val in_player_name: String? = "",
        val out_player_id: Int? = 0,
        val out_player_name: String? = "",
        val player_id: Int? = 0,
        val player_name: String? = "",
        val assist1: String? = "",
        val assist2: String? = "",
        val position: Int = 0,
        val second: Int = 0,
        val time: Int = 0,
        val type: Int = 0
    )
}

/*
 * A list of stat items, each holding home and away values for one numeric type.
 */
package com.chat.yixianglian.entity

class SportDetailsStatsEntity : ArrayList<SportDetailsStatsEntity.SportDetailsStatsEntityItem>(){
    data class SportDetailsStatsEntityItem(
        val away: Int = 0,
        val home: Int = 0,
        val type: Int = 0
    )
}

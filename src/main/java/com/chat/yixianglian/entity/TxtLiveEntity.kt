/*
 * A list type of entries that each carry a text payload, a position, a time and two integer codes.
 */
package com.chat.yixianglian.entity

class TxtLiveEntity : ArrayList<TxtLiveEntity.TxtLiveEntityItem>(){
    data class TxtLiveEntityItem(
        val data: String = "",
        val main: Int = 0,
        val position: Int = 0,
        val time: String = "",
        val type: Int = 0
    )
}

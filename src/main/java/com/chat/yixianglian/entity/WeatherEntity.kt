/*
 * Holds weather readings; text fields default to empty, and weather defaults to zero.
 */
package com.chat.yixianglian.entity

data class WeatherEntity(
    val humidity:String="",
    val pressure:String="",
    val temperature:String="",
    val weather:Int=0,
    val wind:String=""
)

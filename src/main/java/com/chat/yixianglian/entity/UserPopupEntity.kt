/*
 * Pairs a type name string with an integer type code.
 */
package com.chat.yixianglian.entity

data class UserPopupEntity(
    val typeName : String,
    val type : Int
){

}

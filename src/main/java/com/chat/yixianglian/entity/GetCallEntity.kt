/*
 * Call payload holding a command number, the caller and target user ids, and an extra string; the
 * nested Extra holds call details and a target user.
 */
package com.chat.yixianglian.entity

data class GetCallEntity(
    val cmd: Int = 0,
    val senderUserId: String = "",//通话发起人
    val targetId: String = "",//通话目标用户
    val extra: String = "",
) {
    /**
     * Every property has a default, so Extra() builds an empty instance, and targetUserinfo
     * defaults to an empty TargetUserInfo rather than null.
     */
    data class Extra(
        val id: String = "",
        val name: String = "",
        val ava: String = "",
        val type: Int = 0,
        val friendName: String = "",
        val rtcProvider: String = "",
        val targetUserinfo: TargetUserInfo = TargetUserInfo(),
    ){

        data class TargetUserInfo(
            val id: String = "",
            val name: String = "",
            val ava: String = "",
        )
    }



}

/*
 * Holds a notice with a command number and a user's avatar, id and nickname.
 */
package com.chat.yixianglian.entity

data class UserInfoUpdateNoticeEntity(
    var command: Int,
    var `data`: Data
) {
    data class Data(
        var avatar:String,
        var id:Int,
        var nickname:String
    )
}

/*
 * Pairs a numeric command with a group, sender and type payload.
 */
package com.chat.yixianglian.entity

data class KeepLiveBean(
    var command: Int,
    var data: Data

) {
    data class Data(

        var groupId: String,
        var senderUserId: String,
        var type: String


    )
}

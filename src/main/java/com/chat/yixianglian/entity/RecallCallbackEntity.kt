/*
 * Mutable recall callback: a numeric command wrapping message, sender and target ids in a nested
 * Data.
 */
package com.chat.yixianglian.entity

data class RecallCallbackEntity(
    var command : Int,
    var data : Data) {
    data class Data (
        var messageUId: String,
        var senderUserId: String,
        var targetId: String
    )
}

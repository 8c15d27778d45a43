/*
 * Response with a code, a command and a message around a data block of a size and an item list;
 * every property is var, so any value can be reassigned.
 */
package com.chat.yixianglian.entity

data class OffMessageEntity(
    var code: Int,
    var command: Int,
    var data: Data,
    var msg: String
){
    data class Data(
        var list: List<Item>,
        var size: Int
    ){
        data class Item(
            var content: String,
            var senderUserId: String,
            var size: Int,
            var targetId: String,
            var type: String
        )
    }
}

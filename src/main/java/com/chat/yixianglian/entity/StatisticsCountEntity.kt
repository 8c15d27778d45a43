/*
 * Counts response whose data defaults to a Data with all three counts at zero.
 */
package com.chat.yixianglian.entity

data class StatisticsCountEntity(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val approvalPendingCount: Int = 0,
        val memoUnexpiredCount: Int = 0,
        val noticeUnreadCount: Int = 0
    )
}

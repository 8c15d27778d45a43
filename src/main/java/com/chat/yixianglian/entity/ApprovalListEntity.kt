/*
 * Describes an approval list reply: a code, a message and a list of approval records, all with
 * defaults so any field may be omitted.
 */
package com.chat.yixianglian.entity


data class ApprovalListEntity(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val msg: String = "",
) {
    /**
     * One approval record; the Any? fields default to a plain Any() object rather than null, so a
     * missing value is non-null.
     */
    data class Data(
        val amount: Any? = Any(),
        val applicantAvatar: String = "",
        val applicantId: Int = 0,
        val applicantName: String = "",
        val approvalId: Int = 0,
        val approvalType: String = "",
        val approveRemark: Any? = Any(),
        val approveTime: Any? = Any(),
        val approverId: Any? = Any(),
        val approverName: Any? = Any(),
        val content: String = "",
        val createdTime: Long = 0,
        val endTime: Long = 0,
        val groupId: String = "",
        val groupName: String = "",
        val progress: String = "",
        val startTime: Long = 0,
        val status: String = "",
        val title: String = "",
        val updatedTime: Long = 0,
    )
}

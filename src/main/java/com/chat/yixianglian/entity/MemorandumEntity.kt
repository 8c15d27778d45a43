/*
 * Wraps a code and message around one page of memo entries, plus paging counters; every field has
 * a default, so absent values become zero, false or empty.
 */
package com.chat.yixianglian.entity

data class MemorandumEntity(
    val code: Int = 0,
    val data: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val content: List<Content> = listOf(),
        val first: Boolean = false,
        val last: Boolean = false,
        val number: Int = 0,
        val size: Int = 0,
        val totalElements: Int = 0,
        val totalPages: Int = 0
    ) {
        /**
         * The timestamp fields are Long and the id is Int; all of them default to zero.
         */
        data class Content(
            val content: String = "",
            val memoType: String = "",
            val createdDate: Long = 0,
            val remindedTime: Long = 0,
            val remindTime: Long = 0,
            val id: Int = 0,
            val lastModifiedDate: Long = 0
        )
    }
}

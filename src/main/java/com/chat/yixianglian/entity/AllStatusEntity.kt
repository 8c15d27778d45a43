/*
 * Response whose data gives enterprise status, group role and group membership, with membership
 * defaulting to false.
 */
package com.chat.yixianglian.entity

data class AllStatusEntity(
    val code: Int = 0,
    val `data`: Data = Data(),
    val msg: String = ""
) {
    data class Data(
        val enterpriseStatus: String? = "",
        val groupRole: String? = "",
        val inGroup: Boolean = false
    )
}

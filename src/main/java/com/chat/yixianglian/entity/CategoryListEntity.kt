/*
 * Holds a code, a message and a list of category entries.
 */
package com.chat.yixianglian.entity

data class CategoryListEntity(
    val code: Int = 0,
    val `data`: List<Data> = emptyList(),
    val message: String = ""
) {
    /**
     * Check is the only var, so an entry's flag can change after construction.
     */
    data class Data(
        val categoryId: Int = 0,
        val competitionType: Int = 0,
        val id: Int = 0,
        val nameEn: String = "",
        val nameZh: String = "",
        val nameZht: String = "",
        var check: Boolean = false,
        val updatedAt: Int = 0
    )
}

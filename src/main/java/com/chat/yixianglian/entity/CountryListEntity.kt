/*
 * Models a response with a code, a message and a Data list; every field has a default, so absent
 * values become zero, empty or false.
 */
package com.chat.yixianglian.entity


data class CountryListEntity(
    val code: Int = 0,
    val `data`: List<Data> = emptyList(),
    val message: String = ""
) {
    data class Data(
        val categoryId: Int = 0,
        val competitionType: Int = 0,
        val countryId: Int = 0,
        val id: Int = 0,
        val logo: String = "",
        val nameEn: String = "",
        val nameZh: String = "",
        val nameZht: String = "",
        var check: Boolean = false,
        val updatedAt: Int = 0
    )
}

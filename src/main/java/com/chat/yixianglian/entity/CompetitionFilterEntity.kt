/*
 * Models a response carrying a numeric code, a message and a list of competition records, each of
 * which holds a mutable check flag beside its fixed fields.
 */
package com.chat.yixianglian.entity

/**
 * Every parameter has a default, so an empty instance holds code 0, an empty message and an empty
 * data list.
 */
data class CompetitionFilterEntity(
    val code: Int = 0,
    val data: List<Data> = emptyList(),
    val message: String = ""
) {
    /**
     * Only check is a var and starts false, so it can change after construction while every other
     * field stays as built.
     */
    data class Data(
        val categoryId: Int = 0,
        val competitionId: Int = 0,
        val competitionType: Int = 0,
        val countryId: Int = 0,
        val divisions: String = "",
        val host: String = "",
        val id: Int = 0,
        val logo: String = "",
        val mostTitles: String = "",
        val nameEn: String = "",
        val nameZh: String = "",
        val nameZht: String = "",
        val newcomers: String = "",
        val primaryColor: String = "",
        val secondaryColor: String = "",
        val shortNameEn: String = "",
        val shortNameZh: String = "",
        val shortNameZht: String = "",
        val titleHolder: String = "",
        var check :Boolean=false,
        val updatedAt: Int = 0
    )
}

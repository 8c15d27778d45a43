/*
 * Holds one notice message as a command code plus a match payload with teams, scores, competition,
 * season and timing. Every property has a default, so both classes can be built with no arguments,
 * and any unset field reads as 0 or an empty string, never null.
 */
package com.chat.yixianglian.entity

/**
 * When omitted, command is 0 and data is a new all-default Data.
 */
data class CompetitionNoticeEntity (
    val command:Int = 0,
    val data:Data = Data(),
        ) {

    /**
     * Scores and aggScore are kept as strings, while matchTime and dataVersion are Long.
     */
    data class Data(
        val aggScore:String = "",
        val awayScores:String = "",
        val awayTeamId:Int = 0,
        val awayTeamLogo:String = "",
        val awayTeamName:String = "",
        val categoryId:String = "",
        val competitionFullName:String = "",
        val competitionId:Int = 0,
        val competitionLogo:String = "",
        val competitionName:String = "",
        val competitionType:Int = 0,
        val countryId:String = "",
        val coverage:String = "",
        val dataVersion:Long = 0,
        val environment:String = "",
        val gameId:Int = 0,
        val homeScores:String = "",
        val homeTeamId:Int = 0,
        val homeTeamLogo:String = "",
        val homeTeamName:String = "",
        val matchTime:Long = 0,
        val neutral:Int = 0,
        val refereeId:Int = 0,
        val round:String = "",
        val seasonId:Int = 0,
        val statusId:Int = 0,
        val statusType:Int = 0,
        val team:String = "",
        val title:String = "",
        val updatedAt:Int = 0,
        val userId:Int = 0,
        val venueId:Int = 0)
}

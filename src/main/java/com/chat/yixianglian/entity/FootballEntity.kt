/*
 * Models a list of match records, where each item holds team, competition, score and timing fields
 * plus two nested date objects. Every property has a default value, so on the JVM each data class
 * also gets a no-argument constructor. Any item or nested object can therefore be built empty, or
 * with only the named arguments that matter. Each date object has its own nested types, so classes
 * with the same name do not share a definition.
 */
package com.chat.yixianglian.entity

/**
 * Extending ArrayList makes the container itself a mutable list, so it can be indexed, iterated
 * and added to without a wrapper field.
 */
class FootballEntity : ArrayList<FootballEntity.FootballEntityItem>(){
    /**
     * As a data class, its equality, hashCode and copy cover every constructor property, nested
     * date objects included, so two items differ if any nested field differs. Scores and positions
     * are strings, while times are Long values.
     */
    data class FootballEntityItem(
        val aggScore: String = "",
        val awayPosition: String= "",
        val awayScores: String= "",
        val awayTeamId: Int = 0,
        val awayTeamLogo: String = "",
        val awayTeamName: String= "",
        val checksum: String= "",
        val competitionId: Int= 0,
        val gameId: Int= 0,
        val isFocus: Int= 0,
        val competitionLogo: String= "",
        val competitionName: String= "",
        val competitionType: Int= 0,
        val gameStartTime: Long = 0,
        val coverage: String= "",
        val createdBy: String= "",
        val createdDate: CreatedDate = CreatedDate(),
        val dataVersion: Long?= 0,
        val environment: String?= "",
        val homePosition: String= "",
        val homeScores: String? = "",
        val homeTeamId: Int = 0,
        val homeTeamLogo: String= "",
        val homeTeamName: String= "",
        val id: Int = 0,
        val lastModifiedBy: String= "",
        val lastModifiedDate: LastModifiedDate = LastModifiedDate(),
        val matchTime: Long = 0,
        val neutral: Int?= 0,
        val new : Boolean= false,
        val note: String= "",
        val refereeId: Int?= 0,
        val round: String= "",
        val seasonId: Int = 0,
        val statusId: Int = 0,
        val updatedAt: Int = 0,
        val venueId: Int = 0,
        val version: String = ""
    ) {
        /**
         * Here only dayOfWeek, equalNow, minuteOfDay, minuteOfHour and monthOfYear may be null; in
         * LastModifiedDate only weekOfWeekyear may be.
         */
        data class CreatedDate(
            val afterNow: Boolean = false,
            val beforeNow: Boolean = false,
            val centuryOfEra: Int = 0,
            val chronology: Chronology = Chronology(),
            val dayOfMonth: Int = 0,
            val dayOfWeek: Int?= 0,
            val dayOfYear: Int = 0,
            val equalNow: Boolean?= false,
            val era: Int = 0,
            val hourOfDay: Int = 0,
            val millis: Long = 0,
            val millisOfDay: Int = 0,
            val millisOfSecond:  Int = 0,
            val minuteOfDay: Int?= 0,
            val minuteOfHour: Int?= 0,
            val monthOfYear: Int?= 0,
            val secondOfDay:  Int = 0,
            val secondOfMinute: Int = 0,
            val weekOfWeekyear: Int = 0,
            val weekyear: Int = 0,
            val year: Int = 0,
            val yearOfCentury: Int = 0,
            val yearOfEra: Int = 0,
            val zone: Zone = Zone()
        ) {
            /**
             * Both properties are nullable, and the backticks allow a name that starts with a
             * dollar sign. Its zone resolves to the Zone nested inside this Chronology, not the
             * sibling Zone below.
             */
            data class Chronology(
                val `$ref`: String? = "",
                val zone: Zone? = Zone()
            ) {
                data class Zone(
                    val fixed: Boolean= false,
                    val iD: String= "",
                    val uncachedZone: UncachedZone= UncachedZone()
                ) {
                    data class UncachedZone(
                        val cachable: Boolean= false,
                        val fixed: Boolean= false,
                        val iD: String= ""
                    )
                }
            }
            /**
             * CreatedDate.zone uses this Zone, which holds only a reference string.
             */
            data class Zone(
                val `$ref`: String= ""
            )
        }

        data class LastModifiedDate(
            val afterNow: Boolean= false,
            val beforeNow: Boolean= false,
            val centuryOfEra: Int= 0,
            val chronology: Chronology= Chronology(),
            val dayOfMonth: Int= 0,
            val dayOfWeek: Int= 0,
            val dayOfYear: Int= 0,
            val equalNow: Boolean= false,
            val era: Int= 0,
            val hourOfDay: Int= 0,
            val millis: Long= 0,
            val millisOfDay: Int= 0,
            val millisOfSecond:  Int= 0,
            val minuteOfDay: Int= 0,
            val minuteOfHour: Int= 0,
            val monthOfYear: Int= 0,
            val secondOfDay:  Int= 0,
            val secondOfMinute: Int = 0,
            val weekOfWeekyear: Int?= 0,
            val weekyear: Int = 0,
            val year: Int = 0,
            val yearOfCentury: Int = 0,
            val yearOfEra: Int = 0,
            val zone: Zone = Zone()
        ) {
            /**
             * Unlike CreatedDate.Chronology, this one has no zone and holds only the reference
             * string.
             */
            data class Chronology(
                val `$ref`: String= ""
            )

            data class Zone(
                val `$ref`: String= ""
            )
        }
    }
}

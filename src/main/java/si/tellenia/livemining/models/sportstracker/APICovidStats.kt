/*
 * Gson-mapped COVID statistics: infected, maybe-infected and not-infected counts plus a count
 * field, each nullable and defaulting to null.
 */
package si.tellenia.livemining.models.sportstracker

import com.google.gson.annotations.SerializedName

    data class APICovidStats (

        @SerializedName("infected") val infected : Int? = null,
        @SerializedName("maybeInfected") val maybeInfected : Int? = null,
        @SerializedName("notInfected") val notInfected : Int? = null,
        @SerializedName("count") val count : Int? = null
    )

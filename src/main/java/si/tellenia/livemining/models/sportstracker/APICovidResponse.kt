/*
 * Holds one COVID check result read from JSON: outcome, counts, vital readings, descriptions and
 * start/end times, all nullable.
 */
package si.tellenia.livemining.models.sportstracker

    /**
     * heartRateHigh and bloodPressureLow are typed Any, so Gson fills them with whatever JSON
     * shape arrives.
     */
    data class APICovidResponse (

            val result: String? = null,
            val numQuestions: Int? = null,
            val numHeart: Int? = null,
            val breathRateHigh: String? = null,
            val heartRateHigh: Any? = null,
            val bloodPressureLow: Any? = null,
            val description: String? = null,
            val startTime: Long? = null,
            val endTime: Long? = null,
            val localizedDescription: String? = null,
            val numSymptoms: Int? = null,
            val localizedResult: String? = null
    )

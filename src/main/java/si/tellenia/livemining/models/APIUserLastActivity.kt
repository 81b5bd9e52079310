/*
 * Groups a user's latest activity records by kind, each mapped from the JSON key named in Gson's
 * SerializedName annotation. Lists carry heart, sport, event and sensation records and reported
 * waste sites, beside one tracked activity and a wallet.
 */
package si.tellenia.livemining.models

import com.google.gson.annotations.SerializedName
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.models.sportstracker.APIHeartActivityModel
import si.tellenia.livemining.models.sportstracker.APISensationActivityModel
import si.tellenia.livemining.models.sportstracker.APISportsSessionModel
import si.tellenia.livemining.models.stepcounter.APIEventActivity
import si.tellenia.livemining.models.trackedActivities.TrackedActivityRecord

/**
 * medicalConditions and securityActivities are typed List<Any>, so Gson builds its generic values
 * for their entries, such as maps, strings or doubles.
 */
data class APIUserLastActivity(
    @SerializedName("medicalConditions")
    val medicalConditions: List<Any>,
    @SerializedName("heartActivities")
    val heartActivities: List<APIHeartActivityModel>,
    @SerializedName("sportActivities")
    val sportActivities: List<APISportsSessionModel>,
    @SerializedName("trackedActivity")
    val trackedActivity: TrackedActivityRecord,
    @SerializedName("wallet")
    val wallet: APIUserWallet,
    @SerializedName("eventActivities")
    val eventActivities: List<APIEventActivity>,
    @SerializedName("reportedWasteSites")
    val reportedWasteSites: List<APIWasteSite>,
    @SerializedName("securityActivities")
    val securityActivities: List<Any>,
    @SerializedName("sensationActivities")
    val sensationActivities: List<APISensationActivityModel>
)

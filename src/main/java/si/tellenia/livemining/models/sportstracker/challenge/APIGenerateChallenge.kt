/*
 * Bundles the fields for creating a sport activity challenge; Gson serializes type under the JSON
 * key $type.
 */
package si.tellenia.livemining.models.sportstracker.challenge

import com.google.gson.annotations.SerializedName

import java.io.Serializable

import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.models.Friend

/**
 * comment, endTime, sportActivityTypeId, startTime and name lack defaults, so every caller must
 * pass them, though each may be null.
 */
data class  APIGenerateChallenge(
        var comment: String?,
        var contenderIds: ArrayList<String>? = null,
        var distance: Int = 0,
        var duration: Int = 0,
        var endTime: Long?,
        var sportActivityTypeId: Int?,
        var startTime: Long?,
        @SerializedName("\$type")
        val type: String = "sat.Model.CreateSportActivityChallengeVm, satalone",
        var sportsTypeModel: SportsTypeModel? = null,
        var friends: ArrayList<Friend>?= null,
        var name: String?
) : Serializable

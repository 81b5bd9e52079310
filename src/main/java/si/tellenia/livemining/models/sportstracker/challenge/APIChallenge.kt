/*
 * Holds a challenge list response as Gson-mapped data classes: the wrapper reads its list from the
 * JSON key SportActivityChallenge, while every nested property takes its JSON key from its own
 * name, since none carries @SerializedName.
 */
package si.tellenia.livemining.models.sportstracker.challenge

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class APIChallenge(
    @SerializedName("SportActivityChallenge")
    val sportActivityChallenge: List<SportActivityChallenge>
) {
    /**
     * Serializable, as are its two nested types, so a challenge together with its type and both
     * participants can go through Java serialization as one object graph; the outer wrapper is not
     * Serializable.
     */
    data class SportActivityChallenge(
        val challengeStatusId: String,
        val challengeType: ChallengeType,
        val challenger: APIChallengerContender,
        val challengerId: String,
        val comment: String,
        val completedDistance: Double,
        val completedDuration: Int,
        val contender: APIChallengerContender,
        val contenderId: String,
        val createdTime: Long,
        val distance: Int,
        val duration: Int,
        val endTime: Long,
        val id: String,
        val name: String,
        val pointsAvailable: Double,
        val pointsDistributed: Double,
        val sportActivities: List<Any>,
        val sportActivityTypeDescription: String,
        val sportActivityTypeIcon: String,
        val sportActivityTypeId: Int,
        val startTime: Long,
        val statusDescription: String,
        val statusIcon: String,
        val typeName: String
    ): Serializable {

        data class ChallengeType(
            val challengeTypeId: Int,
            val icon: String,
            val name: String,
            val orderNum: Int,
            val show: Boolean,
            val valuePoints: Double
        ): Serializable

        /**
         * One class models both challenger and contender; their ids also appear separately as
         * challengerId and contenderId.
         */
        data class APIChallengerContender(
            val memberId: String,
            val name: String,
            val userId: String,
            val surname: String
        ): Serializable
    }
}

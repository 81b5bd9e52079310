/*
 * Holds the challenge screen state: two LiveData lists filled by repository callbacks, a mutable
 * draft challenge that the UI edits, and a status LiveData set once a post completes.
 * validateChallenge checks the draft, while postChallenge sends it without checking.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge
import si.tellenia.livemining.models.sportstracker.challenge.APIGenerateChallenge
import si.tellenia.livemining.repository.challenge.ChallengeRepository

/**
 * View model for the challenge view
 */
class ChallengeViewModel(application: Application) : AndroidViewModel(application) {

    val contendingChallenges = MutableLiveData<APIChallenge>()

    val delegatedChallenges = MutableLiveData<APIChallenge>()

    /**
     * The draft starts with an empty name and null friends, so validateChallenge returns false
     * until both are filled in.
     */
    val challenge = APIGenerateChallenge(
        "", null, 0, 0,
        System.currentTimeMillis(), -1, System.currentTimeMillis(), sportsTypeModel = null, friends = null, name = ""
    )

    val status = MutableLiveData<OperationState>()

    private val challengeRepository = ChallengeRepository()

    /**
     * Fetch contending challenges
     */
    fun fetchContendingChallenges() {
        // A null result is ignored, so the last emitted list stays in place instead of being
        // cleared.
        challengeRepository.getContendingChallenges {
            if (it != null) contendingChallenges.value = it
        }
    }

    /**
     * Fetch delegated challenges
     */
    fun fetchDelegatedChallenges() {
        challengeRepository.getDelegatedChallenges {
            if (it != null) delegatedChallenges.value = it
        }
    }

    /**
     * Post a challenge
     */
    fun postChallenge() {
        challengeRepository.postContendingChallenge(challenge) {
            // Finished is set whenever the callback runs, whatever the callback's argument holds.
            status.value = OperationState.Finished
        }
    }

    /**
     * Validate whether challenge can be posted
     */
    fun validateChallenge(): Boolean {
        // Each check returns false on null or empty; name, comment, friends and endTime are
        // required, and endTime must not be earlier than now.
        challenge.name?.also { if (it.isEmpty()) return false } ?: return false
        challenge.comment?.also { if (it.isEmpty()) return false } ?: return false
        challenge.friends?.also { if (it.isEmpty()) return false } ?: return false
        challenge.endTime?.also { if (it < System.currentTimeMillis()) return false } ?: return false
        challenge.startTime ?: return false
        // A null sportActivityTypeId passes; only a present negative id, such as -1, fails.
        challenge.sportActivityTypeId?.also { if (it < 0) return false }
        return true
    }
}

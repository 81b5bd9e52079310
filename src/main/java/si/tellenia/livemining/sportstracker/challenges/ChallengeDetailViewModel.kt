/*
 * Holds the challenge for the detail screen and derives progress, a whole-number percentage of
 * points distributed over points available.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge

class ChallengeDetailViewModel constructor(application: Application) :
    AndroidViewModel(application) {

    val challenge = MutableLiveData<APIChallenge.SportActivityChallenge>()
    val progress = MutableLiveData(0)

    fun setChallenge(challenge: APIChallenge.SportActivityChallenge) {
        this.challenge.value = challenge
        // Both counts must be positive, which also avoids dividing by zero; otherwise progress
        // keeps its prior value, which starts at 0. Example: 1 of 3 points gives 33 after
        // truncation.
        if ((challenge.pointsAvailable > 0) and
            (challenge.pointsDistributed > 0)
        ) {
            progress.value =
                ((1.0 * challenge.pointsDistributed / challenge.pointsAvailable) * 100).toInt()
        }
    }

}

package si.tellenia.livemining.sportstracker.challenges

import androidx.annotation.StringRes
import java.io.Serializable

import si.tellenia.livemining.R

/**
 * The types of challenges the user can see
 */
enum class ChallengeType(@StringRes val titleRes: Int) : Serializable {
    /**
     * Each entry's titleRes becomes the pager tab title for that type.
     */
    RECEIVED(R.string.challenges_received),
    DELEGATED(R.string.challenges_delegated);
}

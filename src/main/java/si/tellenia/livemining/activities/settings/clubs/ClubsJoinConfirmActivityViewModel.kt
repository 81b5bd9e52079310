/*
 * Keeps the club shown on the join confirmation screen as Compose state, starting from a default
 * APIClubModel until a caller assigns one.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.app.Application
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.AndroidViewModel
import si.tellenia.livemining.models.club.APIClubModel

class ClubsJoinConfirmActivityViewModel(application: Application): AndroidViewModel(application) {

    var club by mutableStateOf(APIClubModel())

}

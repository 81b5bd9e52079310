/*
 * Holds the NFC screens' state as LiveData and drives NFCRepo. tagFound parses raw NDEF messages
 * with NfcUtils, sends the data to the repository and publishes the returned wallet. loadHistory
 * publishes the tag activity list.
 */
package si.tellenia.livemining.activities.nfc

import android.app.Application
import android.os.Parcelable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.models.nfc.APINfcTagActivityItem
import si.tellenia.livemining.repository.NFCRepo
import si.tellenia.livemining.utils.nfc.NfcUtils

class NFCViewModel(application: Application): AndroidViewModel(application) {

    val repo: NFCRepo = NFCRepo()

    val status: MutableLiveData<Status> = MutableLiveData()
    val wallet: MutableLiveData<APIUserWallet> = MutableLiveData()
    val history: MutableLiveData<List<APINfcTagActivityItem>> = MutableLiveData()

    fun tagFound(rawMsgs: Array<Parcelable>) {
        // Success is set only in the callback and after wallet, so a status observer sees the
        // wallet already stored.
        status.value = Status.Loading()

        val data = NfcUtils.getData(rawMsgs)
        repo.nfcRead(data) {
            wallet.value= it
            status.value = Status.Success()
        }
    }

    fun loadHistory() {
        repo.nfcHistory {
            history.value = it
        }
    }
}

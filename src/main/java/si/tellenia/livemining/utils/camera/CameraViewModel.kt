/*
 * Exposes a mutable status LiveData that the camera layout receives through binding.viewModel.
 */
package si.tellenia.livemining.utils.camera

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import si.tellenia.livemining.enums.Status

class CameraViewModel(application: Application) : AndroidViewModel(application) {
    val status = MutableLiveData<Status>()
}

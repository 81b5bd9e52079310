/*
 * Shows the NFC history screen by inflating its data-bound layout and handing the binding an
 * NFCViewModel; the activity itself starts no loading, so the screen shows only what the layout
 * binds from that view model.
 */
package si.tellenia.livemining.activities.nfc

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityNfcHistoryBinding

class NFCHistoryActivity: BaseActivity() {

    private lateinit var binding: ActivityNfcHistoryBinding

    /**
     * Created on first access in onCreate, after the activity is attached, so ViewModelProvider
     * returns the instance kept across configuration changes.
     */
    private val viewModel: NFCViewModel by lazy {
        ViewModelProvider(this)[NFCViewModel::class.java]
    }

    private val layoutResource: Int = R.layout.activity_nfc_history
    private val analyticsTag: String = NFCHistoryActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, getLayoutResource()) as ActivityNfcHistoryBinding
        binding.viewModel = viewModel
    }

    override fun getLayoutResource(): Int {
        return layoutResource
    }

    override fun getAnalyticsTag(): String {
        return analyticsTag
    }
}

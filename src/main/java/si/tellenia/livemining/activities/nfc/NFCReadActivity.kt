/*
 * Reads NFC tags while in the foreground and shows the user's wallet and tag activity history.
 * onResume enables foreground dispatch so tapped tags arrive in onNewIntent, which wraps the tag,
 * records its id and passes any NDEF messages to NFCViewModel.tagFound; onPause turns dispatch off
 * again. The view model's wallet result is toasted and triggers a history reload, and the history
 * LiveData fills the RecyclerView through NFCHistoryAdapter. loadHistory also runs once at
 * creation so the list can fill before any tap.
 */
package si.tellenia.livemining.activities.nfc

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.nfc.FormatException
import android.nfc.NfcAdapter
import android.nfc.NfcManager
import android.nfc.Tag
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.maskaravivek.androidnfcexample.WritableTag
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityNfcReadBinding
import si.tellenia.livemining.models.auth.APIUserWallet
import si.tellenia.livemining.models.nfc.APINfcTagActivityItem
import si.tellenia.livemining.utils.Logger

class NFCReadActivity : BaseActivity() {

    private val viewModel: NFCViewModel by lazy {
        ViewModelProvider(this)[NFCViewModel::class.java]
    }

    private lateinit var binding: ActivityNfcReadBinding
    /**
     * Last wrapped tag; if a new intent carries no tag, the value from the previous tap stays.
     */
    var tag: WritableTag? = null
    var tagId: String? = null
    /**
     * Null on devices without NFC; every use goes through ?. so the dispatch calls are then
     * skipped.
     */
    private var nfcAdapter: NfcAdapter? = null
    private lateinit var recyclerAdapter: NFCHistoryAdapter

    private val layoutResource: Int = R.layout.activity_nfc_read
    private val analyticsTag: String = NFCReadActivity::class.java.simpleName

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initNfcAdapter()

        // Created before the binding so it can be attached to the RecyclerView right after
        // setContentView.
        recyclerAdapter = NFCHistoryAdapter()

        binding = DataBindingUtil.setContentView(this, getLayoutResource()) as ActivityNfcReadBinding
        binding.viewModel = viewModel

        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.setTitle(R.string.nfc_scan_nfc_title)

        binding.rvNfcHistory.adapter = recyclerAdapter
        binding.rvNfcHistory.layoutManager = LinearLayoutManager(this)

        // These observers fire only while this activity is started, and each receives the current
        // value at once if one is already set.
        viewModel.wallet.observe(this) { wallet(it) }
        viewModel.history.observe(this) { history(it) }

        viewModel.loadHistory()
    }

    override fun onResume() {
        super.onResume()
        enableNfcForegroundDispatch()
    }

    override fun getLayoutResource(): Int {
        return layoutResource
    }

    override fun getAnalyticsTag(): String {
        return analyticsTag
    }

    override fun onPause() {
        // Dispatch is turned off before super.onPause, while the activity is still in the
        // foreground, as foreground dispatch requires.
        disableNfcForegroundDispatch()
        super.onPause()
    }

    /**
     * Called whenever a tag is tapped on this device.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)

        // get the tag from the intent, ensure it is writable
        val tag: Tag? = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
        try {
            // The catch shows that WritableTag can reject a tag with FormatException; processing
            // of this intent then stops.
            if (tag != null) {
                this.tag = WritableTag(tag)
            }
        } catch (e: FormatException) {
            Logger.log(logTag(), "Unsupported tag tapped", e)
            return
        }

        // retrieve the tag id
        tagId = this.tag!!.tagId

        // check the intent's action to handle the intent properly
        if (NfcAdapter.ACTION_NDEF_DISCOVERED == intent.action) {
            // Raw NDEF messages are read only for ACTION_NDEF_DISCOVERED; for any other action
            // only tagId is updated.
            val rawMessages = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES)
            if (rawMessages != null)
                viewModel.tagFound(rawMessages)
        }
    }

    /**
     * Enables the foreground dispatch of intents to the app. This gives
     * this controller priority over other apps.
     */
    private fun enableNfcForegroundDispatch() {
        // Null intent filters and tech lists route every discovered tag to this activity.
        // FLAG_MUTABLE, as the system fills the tag's extras into this intent.
        try {
            // Intent to start this activity
            val nfcIntent = Intent(this, javaClass)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            // Pending result
            val pendingIntent = PendingIntent.getActivity(
                this, 0, nfcIntent, PendingIntent.FLAG_MUTABLE
            )
            // Enable
            nfcAdapter?.enableForegroundDispatch(
                this, pendingIntent, null, null
            )
        } catch (ex: IllegalStateException) {
            // enableForegroundDispatch throws IllegalStateException when the activity is not
            // resumed; the error is logged and ignored.
            Logger.log(
                logTag(), "Error enabling NFC foreground dispatch", ex
            )
        }
    }

    /**
     * Disables the foreground dispatch of intents.
     */
    private fun disableNfcForegroundDispatch() {
        try {
            nfcAdapter?.disableForegroundDispatch(this)
        } catch (ex: IllegalStateException) {
            Logger.log(
                logTag(),
                "Error disabling NFC foreground dispatch",
                ex
            )
        }
    }

    /**
     * Each wallet value, set after a tag read succeeds, reloads history so the list picks up the
     * new activity.
     */
    private fun wallet(apiUserWallet: APIUserWallet?) {
        Toast.makeText(this, apiUserWallet.toString(), Toast.LENGTH_SHORT).show()

        viewModel.loadHistory()
    }

    private fun history(it: List<APINfcTagActivityItem>?) {
        // Null or empty history shows a toast and keeps the rows already shown, since setItems is
        // not called.
        if (it.isNullOrEmpty()) {
            Toast.makeText(this, "No items", Toast.LENGTH_SHORT).show()
            return
        }

        recyclerAdapter.setItems(it)
    }

    private fun initNfcAdapter() {
        // defaultAdapter is null when the device has no NFC hardware.
        val nfcManager = getSystemService(Context.NFC_SERVICE) as NfcManager
        nfcAdapter = nfcManager.defaultAdapter
    }

    /**
     * @return the tag associated with this class
     */
    private fun logTag(): String {
        return "NFCActivity"
    }

}

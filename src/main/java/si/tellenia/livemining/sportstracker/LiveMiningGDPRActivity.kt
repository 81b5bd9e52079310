/*
 * Shows a terms page in a web view and records the user's acceptance before the sports tracker hub
 * can be used. onCreate loads the address from the culture manager, or closes at once when there
 * is none. Accepting stores the "live_mining_gdpr" flag that MainSportTrackerActivity checks, then
 * opens that activity through startOnlineActivity.
 */
package si.tellenia.livemining.sportstracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityLiveMiningGdprBinding
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity

class LiveMiningGDPRActivity : BaseActivity() {

    private lateinit var binding: ActivityLiveMiningGdprBinding

    companion object {
        @JvmStatic
        fun newIntent(context: Context): Intent {
            return Intent(context, LiveMiningGDPRActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, getLayoutResource())

        cultureManager?.let {
            binding.webview.loadUrl(it.getTermsAndConditions())
        } ?: finish()

        // This writes the same key that MainSportTrackerActivity reads. Without it, the hub would
        // send the user back here on every launch.
        binding.btnAccept.setOnClickListener {
            prefsMan!!.setBoolPrefs("live_mining_gdpr", true)

            startOnlineActivity(Intent(this, MainSportTrackerActivity::class.java))
        }
    }


    override fun getAnalyticsTag(): String {
        return "LiveMiningGDPRActivity"
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_live_mining_gdpr
    }

}

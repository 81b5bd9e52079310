/*
 * Main hub of the sports tracker. onCreate binds the layout to a MainViewModel, starts the wallet,
 * sport type, event type and localized sensation type fetches, and asks for activity transition
 * updates. It then styles the window and sets up the tab pager, unless consent is missing, in
 * which case it opens the terms screen. The transition receiver lives as long as the activity and
 * is released in onDestroy.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.activities.SettingsActivity
import si.tellenia.livemining.databinding.ActivityMainSportsTrackerBinding
import si.tellenia.livemining.sportstracker.LiveMiningGDPRActivity
import si.tellenia.livemining.sportstracker.activityrecognition.recognition.TransitionRecognitionReceiver
import si.tellenia.livemining.viewmodel.MainViewModel

class MainSportTrackerActivity : BaseActivity() {

    private lateinit var binding: ActivityMainSportsTrackerBinding
    private lateinit var pagerAdapter: MainPagerAdapter
    private lateinit var mainViewModel: MainViewModel
    /**
     * Created with the activity, so the same instance is handed to requestUpdates in onCreate and
     * to unregisterReceiver in onDestroy.
     */
    private val transitionReceiver = TransitionRecognitionReceiver()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The provider is scoped to this activity, so the view model and its fetched data outlive
        // configuration changes.
        mainViewModel = ViewModelProvider(this).get(MainViewModel::class.java)

        binding = DataBindingUtil.setContentView(this, getLayoutResource())
        binding.viewModel = mainViewModel

        mainViewModel.fetchWalletStatus()

        mainViewModel.fetchSportsTypes("https://sportstracker.example/api/SportActivityTypes")
        mainViewModel.fetchEventTypes()

        // The language code goes into the query string. For example, a value of "en" gives an
        // address ending in "?language=en".
        val url =
            String.format(
                "https://sportstracker.example/api/SensationTypes/GetLocalizedTypes?language=%s",
                cultureManager!!.getMedicalConditionsLanguage()
            )

        mainViewModel.fetchSensationsTypes(url)

        // Detected activity transitions are logged while the hub lives (RecognitionActivity lists them).
        TransitionRecognitionReceiver.requestUpdates(this, transitionReceiver)

        // Bar colours only take effect with this flag set. Making both bars transparent lets the
        // gradient background show behind them.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.navigationBarColor = ContextCompat.getColor(this, android.R.color.transparent)
        window.setBackgroundDrawableResource(R.drawable.gradient_main_background)

        setSupportActionBar(binding.toolbar)

        // Clears the default label so the toolbar shows no title text.
        supportActionBar?.title = null

        // When prefsMan is null this check is skipped. finish() does not end onCreate, so setupUI
        // still runs before the activity closes.
        prefsMan?.let {
            if (!it.getBoolPres("live_mining_gdpr")) {
                startActivity(LiveMiningGDPRActivity.newIntent(this))
                finish()
            }
        }

        setupUI()
    }

    override fun onDestroy() {
        // Releases the transition receiver before the activity is torn down.
        unregisterReceiver(transitionReceiver)
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_main, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.settings) {
            startOnlineActivity(Intent(this, SettingsActivity::class.java))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    /**
     * Back always closes the hub rather than returning to an earlier screen in it.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun setupUI() {

        pagerAdapter = MainPagerAdapter(supportFragmentManager, this)

        binding.viewPagerMain.apply {
            adapter = pagerAdapter
            // With four pages, a limit of 3 keeps every page within reach of any other. From page
            // 0, pages 1 to 3 all stay alive, so switching tabs never recreates a fragment's view.
            offscreenPageLimit = 3
        }

        // Tab labels come from MainPagerAdapter.getPageTitle, so they follow the order of its
        // sections list.
        binding.tabLayoutMain.setupWithViewPager(binding.viewPagerMain)

    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_main_sports_tracker
    }

    override fun getAnalyticsTag(): String {
        return "MainSportsTracker"
    }
}

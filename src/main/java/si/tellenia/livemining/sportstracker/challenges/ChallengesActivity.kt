/*
 * Shows the challenges screen: a toolbar with an add action, and tabs bound to a pager of received
 * and delegated challenge lists. Callers build the intent with newIntent, and onCreate reads its
 * is_personal flag back before setupUI binds the pager.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem

import androidx.appcompat.widget.Toolbar
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout

import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity

/**
 * Challenges activity
 */
class ChallengesActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun newIntent(context: Context, personalChallenge: Boolean = false): Intent {
            val intent = Intent(context, ChallengesActivity::class.java)
            // This key must match the one read in onCreate, which falls back to false when the
            // extra is absent.
            intent.putExtra("is_personal", personalChallenge)
            return intent
        }
    }

    override fun getAnalyticsTag(): String = "ChallengesActivity"

    override fun getLayoutResource() = R.layout.activity_challenges

    var isPersonal: Boolean = false

    private lateinit var pagerAdapter: ChallengePagerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(myToolbar)
        // Clearing the title keeps the activity label from showing in the toolbar.
        supportActionBar?.title = null

        isPersonal = intent.getBooleanExtra("is_personal", false)
        setupUI()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_challenges, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.add -> {
                // Opens the challenge creation screen; returning true marks the item as handled,
                // so the superclass is not called.
                startOnlineActivity(Intent(this@ChallengesActivity, AddChallengeActivity::class.java))
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Setup UI of activity
     */
    fun setupUI() {
        pagerAdapter = ChallengePagerAdapter(supportFragmentManager, this)
        val viewPager: ViewPager = findViewById(R.id.view_pager)
        viewPager.adapter = pagerAdapter
        // There are only two pages, so a limit of 3 keeps both fragments alive while the user
        // swipes.
        viewPager.offscreenPageLimit = 3
        val tabs: TabLayout = findViewById(R.id.tab_layout)
        // Tab labels come from the adapter's getPageTitle.
        tabs.setupWithViewPager(viewPager)
    }
}

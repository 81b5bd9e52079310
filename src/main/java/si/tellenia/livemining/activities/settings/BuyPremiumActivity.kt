/*
 * Shows a list of subscription rows with two buy buttons, and sends a buy request through
 * UserSubscriptionViewModel. onCreate binds the layout and then observes two LiveData streams:
 * status drives the loading overlay and the result dialogs, and subscriptions rebuilds the row
 * list. onResume asks the view model to fetch subscription models, so the rows refill each time
 * the screen returns to the foreground. Each button tap passes the plan kind and the month radio
 * button state to submitBuyReport.
 */
package si.tellenia.livemining.activities.settings

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityBuyPremiumBinding
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.enums.StatusState
import si.tellenia.livemining.widgets.PremiumRow

class BuyPremiumActivity: BaseActivity() {

    /**
     * Lazy so the ViewModelProvider lookup runs on first use in onCreate, after the activity is
     * attached; the instance is scoped to this activity.
     */
    private val viewModel: UserSubscriptionViewModel by lazy {
        ViewModelProvider(this).get(UserSubscriptionViewModel::class.java)
    }
    private lateinit var binding: ActivityBuyPremiumBinding

    override fun getLayoutResource(): Int = R.layout.activity_buy_premium
    override fun getAnalyticsTag(): String = "subscription"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel
        binding.tbBaseView.apply {
            setTitle(R.string.settings_premium)
            setBackButtonClickAction { finish() }
        }
        viewModel.status.observe(this) {
            when(it.state) {
                StatusState.Loading -> showLoadingOverlay()
                StatusState.Success -> {
                    hideLoadingOverlay()
                    buildAlertDialog(getString(R.string.buy_submitted_activity))
                    finish()
                }
                StatusState.Error -> {
                    hideLoadingOverlay()
                    (it as Status.Error).error?.run {
                        buildAlertDialog(this)
                    }
                }
                else -> {}
            }
        }
        // Each emission clears the container before adding one PremiumRow per subscription, so a
        // refetch on resume does not duplicate rows.
        viewModel.subscriptions.observe(this) {subscriptions ->
            binding.rowContainer.removeAllViews()
            subscriptions.forEach {
                binding.rowContainer.weightSum = 1f
                binding.rowContainer.addView(PremiumRow().apply {
                    setRow(it)
                })
            }
        }
        binding.buttonBuyPremium.setOnClickListener {
            // True marks the premium button and false the VIP button; the second argument is
            // whether the month option is checked.
            viewModel.submitBuyReport(true, binding.rMonth.isChecked)
        }
        binding.buttonBuyVip.setOnClickListener {
            viewModel.submitBuyReport(false, binding.rMonth.isChecked)
        }
    }

    override fun onResume() {
        super.onResume()
        viewModel.fetchSubscriptionModels()
    }

    companion object {
        val TAG = "BuyPremiumActivity"
    }
}

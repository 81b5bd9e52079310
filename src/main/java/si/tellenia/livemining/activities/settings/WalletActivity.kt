/*
 * Shows the user's wallet: the points and tokens balance, a form that converts points and a form
 * that submits an Ethereum address. Clicks and typed text go to WalletViewModel, which publishes
 * its progress in status and the fetched wallet in balance. The two observers here turn those into
 * a loading overlay, an error dialog, field resets and the balance labels. onCreate must assign
 * binding before the listeners and observers can run, and it ends by asking the view model for the
 * first balance.
 */
package si.tellenia.livemining.activities.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityWalletBinding
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.enums.StatusState

class WalletActivity : BaseActivity() {

    override fun getAnalyticsTag() = "WalletActivity"

    override fun getLayoutResource() = R.layout.activity_wallet

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, WalletActivity::class.java)
        }
    }

    /**
     * Created lazily on first access, which is the binding assignment in onCreate.
     * ViewModelProvider keeps one instance for this activity across configuration changes.
     */
    private val walletViewModel: WalletViewModel by lazy {
        ViewModelProvider(this).get(WalletViewModel::class.java)
    }

    private lateinit var binding: ActivityWalletBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = walletViewModel

        binding.tbBaseView.setTitle("Wallet")
        binding.tbBaseView.setBackButtonClickAction { finish() }

        // The raw text is passed unparsed. The view model checks the number and reports any
        // problem through status.
        binding.viewExchange.btnExchange.setOnClickListener {
            walletViewModel.convertPoints(
                binding.viewExchange.etPoints.editableText.toString()
            )
        }

        binding.viewExchange.etPoints.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?, start: Int, count: Int, after: Int
            ) {
            }

            // This only turns the button on once the text is non-empty. Any text enables it,
            // non-numbers included, because validation happens in convertPoints.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!s.isNullOrEmpty()) {
                    binding.viewExchange.btnExchange.isEnabled = true
                }
            }
        })

        binding.walletAddressView.buttonSubmitEthAddress.setOnClickListener {
            walletViewModel.submitEthAddress(binding.walletAddressView.etWalletAddress.text.toString())
        }

        walletViewModel.status.observe(this, Observer { status ->
            when (status.state) {
                StatusState.Loading -> showLoadingOverlay()
                StatusState.Success -> {
                    hideLoadingOverlay()

                    // Success also arrives after the refetch that follows a conversion or an
                    // address. So the points field clears and the MetaMask address is refilled
                    // from the latest cached balance. With no balance yet, the field is blanked.
                    binding.viewExchange.etPoints.setText("")
                    binding.walletAddressView.etWalletAddress.setText(walletViewModel.balance.value?.metamaskEthAddress ?: "")
                }
                StatusState.Error -> {
                    hideLoadingOverlay()
                    // The cast relies on an Error state being carried by a Status.Error. If the
                    // message is null, the observer returns early, so the overlay hides but no
                    // dialog appears.
                    buildAlertDialog((status as Status.Error).error ?: return@Observer)
                }
                else -> {}
            }
        })

        // This runs after every balance fetch, including the refetch that follows a conversion. So
        // the labels show fetched values rather than locally computed ones.
        walletViewModel.balance.observe(this, Observer { wallet ->
            binding.currentView.tvWalletPoints.text = wallet.pointsCollected.toString()
            binding.currentView.tvCurrentTokens.text = wallet.tokensCollected.toString()
        })

        // Starts the first load. Status goes to Loading, and once the repository answers, balance
        // is filled before Success.
        walletViewModel.fetchAccountStatus()
    }
}

/*
 * Shows the details of one sport activity challenge passed in through the launching intent.
 * newIntent stores the challenge under the "challenge" extra. onCreate reads it back with the same
 * key, hands it to ChallengeDetailViewModel, and the data-bound layout reads that view model
 * through binding.viewModel.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityChallengeDetailBinding
import si.tellenia.livemining.models.sportstracker.challenge.APIChallenge

class ChallengeDetailActivity : BaseActivity() {

    override fun getLayoutResource() = R.layout.activity_challenge_detail
    override fun getAnalyticsTag() = "ChallengeDetails"

    private lateinit var binding: ActivityChallengeDetailBinding
    private lateinit var viewModel: ChallengeDetailViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(ChallengeDetailViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel
        binding.tbBaseView.setBackButtonAction(this)

        // The extra is read untyped and cast safely, so a missing extra and one of another type
        // both give null.
        val challenge =
            (intent.extras?.get("challenge") as? APIChallenge.SportActivityChallenge)

        if (challenge != null) {
            viewModel.setChallenge(challenge)
        } else {
            // Without a challenge there is nothing to show, so the user gets a short error message
            // and the screen closes at once.
            Toast.makeText(this, R.string.error_missing_data, Toast.LENGTH_SHORT).show()
            finish()
        }
    }

    companion object {
        @JvmStatic
        fun newIntent(
            context: Context,
            personalChallenge: APIChallenge.SportActivityChallenge
        ): Intent {
            // The key written here must match the one onCreate reads.
            return Intent(context, ChallengeDetailActivity::class.java).apply {
                putExtra("challenge", personalChallenge)
            }
        }
    }
}

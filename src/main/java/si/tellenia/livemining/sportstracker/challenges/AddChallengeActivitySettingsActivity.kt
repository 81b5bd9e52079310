/*
 * Lets the user set a challenge's duration and distance with two seek bars, then returns the
 * edited challenge to the caller. The challenge arrives in the launching intent under
 * "KEY_ACTIVITY" and seeds the bars and labels in onCreate. Once confirm passes validation, it
 * goes back under the same key with RESULT_OK.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.SeekBar
import androidx.databinding.DataBindingUtil
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.databinding.ActivityAddChallengeSettingsBinding
import si.tellenia.livemining.models.sportstracker.challenge.APIGenerateChallenge

class AddChallengeActivitySettingsActivity : BaseActivity() {

    override fun getAnalyticsTag(): String = "AddChallengeActivitySettingsActivity"
    override fun getLayoutResource(): Int = R.layout.activity_add_challenge_settings

    lateinit var activity: APIGenerateChallenge
    private lateinit var binding: ActivityAddChallengeSettingsBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutResource)
        // The extra must be present and of this type, because the non-null cast throws otherwise.
        activity = intent.getSerializableExtra("KEY_ACTIVITY") as APIGenerateChallenge
        binding.tvTitleAddChallengeSettings.text = activity.sportsTypeModel?.description

        binding.sbTime.max = 600
        binding.sbDistance.max = 500

        // Progress is set before the listeners are attached, so the labels below are written
        // directly. Distance is shown in whole km by integer division, so 5800 becomes 5.
        binding.sbTime.progress = activity.duration
        binding.sbDistance.progress = activity.distance / 1000

        binding.tvTime.text = "${ activity.duration } min"
        binding.tvDistance.text = "${ activity.distance / 1000 } km"

        binding.sbTime.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvTime.text = "$progress min"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        binding.sbDistance.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                binding.tvDistance.text = "$progress km"
            }
            override fun onStartTrackingTouch(seekBar: SeekBar?) {}
            override fun onStopTrackingTouch(seekBar: SeekBar?) {}
        })

        // On Confirm click
        binding.buttonConfirm.onClick {
            // The bar values are written into the challenge before the check, so a rejected
            // confirm still leaves them on the object. The activity only finishes when both values
            // are above 0.
            activity.duration = binding.sbTime.progress
            activity.distance = binding.sbDistance.progress
            if (activity.duration > 0 && activity.distance > 0) {
                val intent = Intent()
                intent.putExtra("KEY_ACTIVITY", activity)
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
            else {
                buildAlertDialog("Duration and distance should not be 0")
            }
        }
    }
}

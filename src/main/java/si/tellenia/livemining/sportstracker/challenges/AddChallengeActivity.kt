/*
 * Builds a new challenge on one screen: a seek bar sets how many days from now it ends, one button
 * opens a friend picker, another opens an activity type picker, and tapping the chosen activity
 * reopens its settings. Each picker answers through onActivityResult, which writes into the
 * challenge object held by ChallengeViewModel and then calls updateUI, which rebuilds both lists
 * and headers from that object alone. Posting copies the typed name and comment into the challenge
 * and validates it first; the screen closes only when the view model's status becomes Finished.
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Activity
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.squareup.picasso.Picasso
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.database.sportstype.SportsTypeModel
import si.tellenia.livemining.databinding.ActivityAddChallengeBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.models.Friend
import si.tellenia.livemining.models.sportstracker.challenge.APIGenerateChallenge
import si.tellenia.livemining.repository.SportsTrackerRepository

/**
 * Every field shown on screen lives in viewModel.challenge, so any change must be followed by
 * updateUI to keep the views in step.
 */
class AddChallengeActivity : BaseActivity() {

    override fun getAnalyticsTag() = "AddChallengeActivity"

    override fun getLayoutResource() = R.layout.activity_add_challenge

    val sportsTrackerRepository = SportsTrackerRepository()
    /**
     * Filled asynchronously by the repository callback after onCreate; it starts empty until that
     * callback runs.
     */
    var activityTypes: List<SportsTypeModel> = ArrayList()
    lateinit var viewModel: ChallengeViewModel
    lateinit var binding: ActivityAddChallengeBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewModel = ViewModelProvider(this).get(ChallengeViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        // Observing before any post is made means the Finished state from postChallenge closes
        // this screen, whether it arrives quickly or late.
        viewModel.status.observe(this, Observer { state ->
            if (state == OperationState.Finished) {
                finish()
            }
        })
        // Limits the end time to at most 30 days ahead, one day per step.
        binding.seekBar.max = 30
        binding.seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Each seek bar step moves the end time one day further from now
                val milliseconds = System.currentTimeMillis() + progress * 86400000L
                viewModel.challenge.endTime = milliseconds
                updateUI()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            override fun onStopTrackingTouch(seekBar: SeekBar?) {

            }
        });
        binding.fabChallenged.setImageResource(R.drawable.ic_add_user)
        binding.fabChallenged.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_orange_new))
        binding.fabChallenged.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        binding.fabChallenged.onClick {
            val intent = Intent(this@AddChallengeActivity, si.tellenia.livemining.sportstracker.challenges.AddChallengeFriendActivity::class.java)
            // Sends the current selection under the same key that the picker's result is read back
            // from in onActivityResult.
            intent.putExtra("KEY_CHALLENGED", viewModel.challenge.friends)
            startActivityForResult(intent, KEY_CHOOSE_FRIEND)
        }
        binding.fabActivities.setImageResource(R.drawable.ic_plus)
        binding.fabActivities.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.color_orange_new))
        binding.fabActivities.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.white))
        binding.fabActivities.onClick {
            startActivityForResult(Intent(this@AddChallengeActivity, AddChallengeActivityTypeActivity::class.java), KEY_CHOOSE_ACTIVITY)
        }
        binding.placeholderChallenged.alpha = 0.2f
        binding.placeholderChallenged.findViewById<TextView>(R.id.tv_line_1).setText(R.string.challenges_challenged_placeholder_name)
        binding.placeholderChallenged.findViewById<TextView>(R.id.tv_line_2).setText(R.string.challenges_challenged_placeholder_relation)
        binding.placeholderChallenged.findViewById<View>(R.id.separator).visibility = View.GONE
        // First render, before any picker result; endTime may still be null here, so the day count
        // is left untouched until the seek bar moves.
        updateUI()
        sportsTrackerRepository.getSportTypeModels {
            activityTypes = it
        }
        binding.buttonPostChallenge.setOnClickListener {
            // The text fields are copied in before validation so validateChallenge checks what the
            // user typed, not stale values.
            viewModel.challenge.comment = binding.etComment.text.toString()
            viewModel.challenge.name = binding.etName.text.toString()
            if (!viewModel.validateChallenge()) {
                val toast = Toast.makeText(this, R.string.error_missing_data, Toast.LENGTH_SHORT)
                toast.show()
                return@setOnClickListener
            }
            viewModel.postChallenge()
        }
    }

    /**
     * Rebuilds everything from scratch: both containers are emptied and refilled, so calling it
     * repeatedly never duplicates rows.
     */
    fun updateUI() {
        viewModel.challenge.endTime?.let {
            // Integer division drops partial days: an end time 2.9 days away shows 2.
            binding.tvDays.text = (((it - System.currentTimeMillis()) / 86400000)).toString()
        }
        binding.tvHeaderChallengedPeople.text = String.format(getString(R.string.challenges_persons), viewModel.challenge.friends?.size ?: 0)
        // The activity header counts 1 when a type id of 0 or more is set and 0 when it is null or
        // negative, since at most one activity is held.
        binding.tvHeaderActivities.text = String.format(getString(R.string.challenges_activities), if ((viewModel.challenge.sportActivityTypeId ?: -1) > -1) 1 else 0)
        binding.layoutChallenged.removeAllViews()
        viewModel.challenge.friends?.forEach { friend ->
            val view = LayoutInflater.from(this)
                    .inflate(R.layout.view_challenge, null, false)
            view.findViewById<TextView>(R.id.tv_line_1).text = friend.name
            view.findViewById<TextView>(R.id.tv_line_2).text = friend.surname
            view.findViewById<View>(R.id.button_close).onClick {
                // The friends list is edited in place and the whole list is redrawn, so the
                // removed row disappears along with its listener.
                viewModel.challenge.friends?.remove(friend)
                updateUI()
            }
            binding.layoutChallenged.addView(view)
        }
        // When friends is null the placeholder's visibility is left as it was; it is hidden only
        // for a non-empty list.
        viewModel.challenge.friends?.let {
            if (it.isNotEmpty()) {
                binding.placeholderChallenged.visibility = View.GONE
            } else {
                binding.placeholderChallenged.visibility = View.VISIBLE
            }
        }

        binding.layoutActivities.removeAllViews()
        val activity = viewModel.challenge
        activity.sportActivityTypeId?.let {
            if (it > -1) {
                val view = LayoutInflater.from(this)
                        .inflate(R.layout.view_challenge, null, false)
                view.findViewById<TextView>(R.id.tv_line_1).text = activity.sportsTypeModel?.description
                // The second line appears only when both distance and duration are non-zero;
                // distance is stored multiplied by 1000, so a stored 5000 prints as 5.
                if (activity.distance != 0 && activity.duration != 0) {
                    view.findViewById<TextView>(R.id.tv_line_2).visibility = View.VISIBLE
                    view.findViewById<TextView>(R.id.tv_line_2).text = String.format(getString(R.string.challenges_challenge_description,
                            activity.distance / 1000,
                            activity.duration))
                } else {
                    view.findViewById<TextView>(R.id.tv_line_2).visibility = View.GONE
                }
                activity.sportsTypeModel?.icon?.let {
                    Picasso.get().load(it).into(view.findViewById<ImageView>(R.id.iv_icon))
                }
                view.findViewById<View>(R.id.button_close).onClick {
                    // Clearing both the model and the id makes the next updateUI skip this row and
                    // set the activities header count to 0.
                    viewModel.challenge.sportsTypeModel = null
                    viewModel.challenge.sportActivityTypeId = null
                    updateUI()
                }
                view.onClick {
                    val intent = Intent(this@AddChallengeActivity, AddChallengeActivitySettingsActivity::class.java)
                    // Passes the whole challenge so the settings screen starts from the current
                    // type, distance and duration.
                    intent.putExtra("KEY_ACTIVITY", activity)
                    startActivityForResult(intent, KEY_ACTIVITY_SETTINGS)
                }
                binding.layoutActivities.addView(view)
            }
        }

    }

    @Suppress("DEPRECATION")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data change nothing on screen.
        if (resultCode == Activity.RESULT_OK) {
            if (data == null) {
                return
            }
            if (requestCode == KEY_CHOOSE_FRIEND) {
                val challenged = data.getSerializableExtra("KEY_CHALLENGED")
                // Only an ArrayList is accepted; anything else leaves the current friends
                // untouched, though updateUI still runs.
                val array = if (challenged is ArrayList<*>) {
                    (challenged as? ArrayList<Friend>)
                } else {
                    null
                }
                array?.let { friends ->
                    viewModel.challenge.friends = friends
                    val ids = ArrayList<String>()
                    friends.forEach { friend ->
                        friend.clubMemberId?.let {
                            ids.add(it)
                        }
                    }
                }
                updateUI()
            } else if (requestCode == KEY_CHOOSE_ACTIVITY) {
                val type = data.getSerializableExtra("KEY_ACTIVITY_TYPE")
                val type2 = if (type is SportsTypeModel) {
                    type
                } else {
                    null
                }
                // After a type is picked, the settings screen opens at once, so choosing an
                // activity always continues into its distance and duration.
                type2?.let { sportType ->
                    viewModel.challenge.sportActivityTypeId = sportType.activityTypeId
                    viewModel.challenge.sportsTypeModel = sportType
                    updateUI()
                    val intent = Intent(this, AddChallengeActivitySettingsActivity::class.java)
                    intent.putExtra("KEY_ACTIVITY", viewModel.challenge)
                    startActivityForResult(intent, KEY_ACTIVITY_SETTINGS)
                }
            } else if (requestCode == KEY_ACTIVITY_SETTINGS) {
                // The settings screen's result replaces the duration, distance, type id and type
                // model.
                val resultActivity = data.getSerializableExtra("KEY_ACTIVITY") as APIGenerateChallenge
                viewModel.challenge.let { activity ->
                    activity.duration = resultActivity.duration
                    // Settings return distance in the unit shown on screen; multiplying by 1000
                    // matches the division by 1000 in updateUI, so 5 is stored as 5000.
                    activity.distance = resultActivity.distance * 1000
                    activity.sportActivityTypeId = resultActivity.sportActivityTypeId
                    activity.sportsTypeModel = resultActivity.sportsTypeModel
                }
                updateUI()
            }
        }
    }

    /**
     * Request codes that onActivityResult uses to tell apart which picker answered; each value
     * must stay distinct.
     */
    companion object {
        val KEY_CHOOSE_FRIEND = 0
        val KEY_CHOOSE_ACTIVITY = 1
        val KEY_ACTIVITY_SETTINGS = 2
    }
}

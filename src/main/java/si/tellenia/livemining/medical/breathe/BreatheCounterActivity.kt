/*
 * Runs a 20-second breath-counting measurement. The start button starts a countdown, and when it
 * ends an input for the counted breaths appears. Typing a count shows a per-minute preview (count
 * times 3) and reveals the step controls. The finish button sends the per-minute value, the last
 * location and the share choice through BreatheCounterViewModel. Its operationState drives the
 * loading overlay and, on Finished, replaces this screen with the breathe history. The timer is
 * kept in a field so onDestroy can cancel it.
 */
package si.tellenia.livemining.medical.breathe

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.TextWatcher
import android.view.Menu
import android.view.MenuItem
import android.view.View

import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import org.jetbrains.anko.sdk27.coroutines.onClick

import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityBreatheCounterBinding
import si.tellenia.livemining.enums.OperationState
import si.tellenia.livemining.medical.BaseStepActivity

class BreatheCounterActivity : BaseStepActivity(), TextWatcher {

    companion object {
        @JvmStatic
        fun newIntent(context: Context, inStep: Boolean = false): Intent {
            val intent = Intent(context, BreatheCounterActivity::class.java)
            intent.apply {
                putExtra("base_step", inStep)
            }
            return intent
        }
    }

    private lateinit var binding : ActivityBreatheCounterBinding
    private lateinit var viewModel: BreatheCounterViewModel
    /**
     * Kept as a field only so onDestroy can cancel a countdown that is still running.
     */
    private var countDownTimer: CountDownTimer? = null
    override fun getLayoutResource(): Int = R.layout.activity_breathe_counter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        viewModel = ViewModelProvider (this).get(BreatheCounterViewModel::class.java)

        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        supportActionBar?.title = null

        // Runs for 20,000 ms and ticks every 10 ms; the integer division in onTick shows whole
        // seconds rounded down, so 19,990 ms left shows 19 and the last second shows 0.
        val counter = object : CountDownTimer(20000, 10) {
            override fun onTick(millisUntilFinished: Long) {
                binding.buttonStart.visibility = View.GONE
                binding.tvCountDown.text = (millisUntilFinished/1000).toString()
            }

            override fun onFinish() {
                binding.inputLayout.visibility = View.VISIBLE
                binding.tvCountDown.visibility = View.GONE
                // Clearing isClickable is what makes the check in the click listener below refuse
                // to restart the countdown once the measurement window has ended.
                binding.buttonStart.isClickable  = false
                binding.buttonStart.text = getString(R.string.save_measurement)
                binding.filledTextField.visibility = View.VISIBLE
            }

        }

        countDownTimer = counter

        binding.buttonStart.setOnClickListener {
            if(binding.buttonStart.isClickable) {
                counter.start()
            }
        }

        viewModel.operationState.observe(this, Observer {
            if(it == OperationState.Loading) {
                showLoadingOverlay()
            }
            if(it == OperationState.Finished) {
                hideLoadingOverlay()
                // Finishing after opening history takes the counter off the back stack, so back
                // does not return to a measurement that was already saved.
                startOnlineActivity(BreatheHistoryActivity.newIntent(this))
                finish()
            }
        })
        // The step controls stay hidden until a count is typed.
        binding.stepWrap.visibility = View.GONE
        binding.tiCounted.addTextChangedListener(this)

        binding.buttonFinish.onClick {
            // Breaths are counted over 20 seconds, so times 3 gives breaths per minute
            val counted = binding.tiCounted.text.toString().toInt()
            // getLastLocation may return null; the share flag is read from the checkbox, which the
            // share row below also toggles.
            viewModel.saveData(counted * 3, getLastLocation(), binding.cbShare.isChecked)
        }

        binding.share.onClick {
            // Lets a tap anywhere on the share row flip the checkbox.
            binding.cbShare.isChecked = !binding.cbShare.isChecked
        }
    }

    override fun getAnalyticsTag(): String = "BreatheCounterActivity"

    override fun onDestroy() {
        // Stops pending ticks and onFinish from updating the views of a destroyed activity.
        countDownTimer?.cancel()
        super.onDestroy()
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_bloodpressure, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if(item.itemId == R.id.history) {
            // Opens history without finishing, so back returns to the counter.
            startOnlineActivity(BreatheHistoryActivity.newIntent(this))
            return  true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun afterTextChanged(s: Editable?) {

    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
        // Repeats the finish calculation as a live preview: typing 6 shows 18 per minute. Clearing
        // the field hides the result and the step controls again.
        if(text.toString().isNotEmpty()) {
            binding.itCalculated.visibility = View.VISIBLE
            val cnt = text.toString().toInt() * 3
            binding.tvSumPerMinute.setText(cnt.toString())
            binding.stepWrap.visibility = View.VISIBLE
        } else {
            binding.itCalculated.visibility = View.GONE
            binding.tvSumPerMinute.setText("")
            binding.stepWrap.visibility = View.GONE
        }
    }
}

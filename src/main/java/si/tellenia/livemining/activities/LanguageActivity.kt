/*
 * Lets the user choose the app language from a single-choice list built from the list_languages
 * string array. The current choice is read from cultureManager, and a tap only records the index.
 * Save applies that index through cultureManager, reads the stored language from prefsMan and
 * reports it through LanguageViewModel. When the callback runs, the app returns to
 * MainSportTrackerActivity.
 */
package si.tellenia.livemining.activities

import android.content.Intent
import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.ListView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import si.tellenia.livemining.R
import si.tellenia.livemining.databinding.ActivityLanguageBinding
import si.tellenia.livemining.sportstracker.activityrecognition.MainSportTrackerActivity

class LanguageActivity : BaseActivity() {
    private lateinit var binding: ActivityLanguageBinding

    override fun getLayoutResource() = R.layout.activity_language

    override fun getAnalyticsTag() = "lang"

    private val viewModel: LanguageViewModel by lazy {
        ViewModelProvider(this).get(LanguageViewModel::class.java)
    }

    /**
     * Index into list_languages; it stays 0 when cultureManager is null, so the first entry is
     * preselected.
     */
    private var positionLanguage = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        val list = findViewById<ListView>(R.id.change_language_list)
        val button = findViewById<Button>(R.id.options_save_changes)

        val listItems = resources.getStringArray(R.array.list_languages)
        val adapter = ArrayAdapter(
            this,
            R.layout.simple_list_checker,
            R.id.checked_text,
            listItems
        )

        list.adapter = adapter
        list.choiceMode = ListView.CHOICE_MODE_SINGLE

        cultureManager?.apply {
            positionLanguage = getInternationalActivityLanguageIndex()
            list.setItemChecked(positionLanguage, true)
        }

        // Tapping does not apply anything; the choice takes effect only when Save is pressed.
        list.setOnItemClickListener { _, _, position, _ ->
            positionLanguage = position
        }

        button.setOnClickListener {
            showLoadingOverlay()
            // The stored language is read after languageSelected has been called with the chosen
            // index.
            cultureManager?.languageSelected(positionLanguage)
            val lang = prefsMan?.storedLanguage
            lang?.let {
                viewModel.reportLanguageChange(lang) {
                    hideLoadingOverlay()
                    val intent = Intent(this, MainSportTrackerActivity::class.java)
                    // CLEAR_TOP means that if MainSportTrackerActivity is already in the task, the
                    // activities above it, this one included, are closed.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivity(intent)
                }
            }
        }
    }
}

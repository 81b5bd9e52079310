package si.tellenia.livemining.activities.settings.clubs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.appcompattheme.AppCompatTheme
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.CheckBoxWithText
import si.tellenia.livemining.components.OutLineTextField
import si.tellenia.livemining.databinding.ActivityClubsBinding
import si.tellenia.livemining.utils.LoadingLayout

class ClubsActivity : BaseActivity() {
    private lateinit var binding: si.tellenia.livemining.databinding.ActivityClubsBinding
    private val viewModel: ClubsActivityViewModel by lazy {
        ViewModelProvider(this).get(ClubsActivityViewModel::class.java)
    }

    override val layoutResource: Int = R.layout.activity_clubs
    override val analyticsTag: String = "clubs"

    /**
     * Runs on every return to the foreground, so the list is reloaded after the create, detail and
     * membership screens started from here close.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchClubs()
    }

    companion object {
        fun newIntent(context: Context): Intent {
            return Intent(context, ClubsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.title = R.string.club_title
        // Gives the layout's binding expressions the same view model that the Compose content
        // uses.
        binding.viewModel = viewModel
        binding.baseCompose.setContent {
            // Remembered once, so every recomposition passes the same clubs object to the list;
            // updates must arrive through that object, not by replacing the property.
            val clubs = remember { viewModel.clubs }
            AppCompatTheme {
                Column(
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The search text lives only in this composition and is not restored from the
                    // bundle; each change is pushed to fetchClubs straight away, one request per
                    // keystroke.
                    var searchString by remember { mutableStateOf("") }
                    OutLineTextField(
                        text = searchString,
                        onTextChanged = {
                            searchString = it
                            viewModel.fetchClubs(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                        hint = getString(R.string.club_search)
                    )

                    CheckBoxWithText(
                        checked = viewModel.showOnlyMyClubs,
                        onCheckedChange = {
                            viewModel.setShowOnlyMyClubs(it)

                            viewModel.fetchClubs()
                        },
                        text = stringResource(R.string.club_my_toggle)
                    )

                    // Opening details throws if a listed club has no clubId, because of the
                    // non-null assertion.
                    ClubsListView(
                        clubs = clubs,
                        onClubClick = {
                            startActivity(
                                ClubDetailActivity.newIntent(
                                    this@ClubsActivity,
                                    it.clubId!!
                                )
                            )
                        },
                        onClubMembershipEdit = { clubModel ->
                            viewModel.requestJoinClub(clubModel) { membership ->
                                membership?.let {
                                    // Opens only when requestJoinClub hands back a non-null
                                    // membership; the copy attaches that membership so the next
                                    // screen sees it without reloading.
                                    startActivity(
                                        ClubMembershipActivity.newIntent(
                                            this@ClubsActivity,
                                            clubModel = clubModel.copy(membership = membership)
                                        )
                                    )
                                }
                            }
                        },
                        onMembershipActionClubClick = {
                            startActivity(
                                ClubMembershipActivity.newIntent(
                                    this@ClubsActivity,
                                    clubModel = it
                                )
                            )
                        }
                    )
                }
                // Shown whenever showLoader is true, alongside the list rather than in its place.
                if (viewModel.showLoader) LoadingLayout()
            }
        }

        binding.buttonClubCreate.setOnClickListener {
            startActivity(ClubCreateActivity.newIntent(context = this@ClubsActivity))
        }
    }
}

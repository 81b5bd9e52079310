/*
 * Shows a searchable list of clubs, built with Compose inside a data-binding layout. onCreate
 * binds the layout, sets the toolbar and hosts the Compose content. The search field, the "my
 * clubs" toggle and onResume each call viewModel.fetchClubs, and the view model refreshes the
 * clubs list that ClubsListView draws. ClubsListView shows either an empty-state text or one card
 * per club, and passes taps back through callbacks. Those callbacks open the club detail, join or
 * membership screens. A loading layout is drawn while viewModel.showLoader is true.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import coil.compose.AsyncImage
import com.google.accompanist.appcompattheme.AppCompatTheme
import java.util.Locale
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.CheckBoxWithText
import si.tellenia.livemining.components.OutLineTextField
import si.tellenia.livemining.components.StatusRow
import si.tellenia.livemining.components.TextItem
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.ActivityClubsBinding
import si.tellenia.livemining.models.club.APIClubModel
import si.tellenia.livemining.utils.LoadingLayout

class ClubsActivity : BaseActivity() {
    private lateinit var binding: si.tellenia.livemining.databinding.ActivityClubsBinding
    /**
     * Created on first access, which is in onCreate, before onResume uses it; ViewModelProvider
     * scopes it to this activity, so it survives configuration changes.
     */
    private val viewModel: ClubsActivityViewModel by lazy {
        ViewModelProvider(this).get(ClubsActivityViewModel::class.java)
    }

    override fun getLayoutResource(): Int = R.layout.activity_clubs
    override fun getAnalyticsTag(): String = "clubs"

    /**
     * Refetches every time the screen returns to the foreground, so clubs created or joined in the
     * activities started below appear; it passes no search text, unlike the search callback.
     */
    override fun onResume() {
        super.onResume()
        viewModel.fetchClubs()
    }

    companion object {
        /**
         * Builds an explicit intent for this screen; it carries no extras.
         */
        fun newIntent(context: Context): Intent {
            return Intent(context, ClubsActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Data binding inflates the layout and sets it as content; binding must be assigned here
        // before the toolbar, view model and Compose host below are touched.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.setTitle(R.string.club_title)
        // Exposes the view model to the layout's binding expressions.
        binding.viewModel = viewModel
        binding.baseCompose.setContent {
            // remember reads viewModel.clubs once for this composition, so the screen follows
            // changes made inside that same object, not a new list later assigned to the property.
            val clubs = remember { viewModel.clubs }
            AppCompatTheme {
                Column(
                    modifier = Modifier.padding(vertical = 0.dp, horizontal = 12.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // Held with remember rather than a saved state, so the typed text survives
                    // recomposition but not recreation of the activity.
                    var searchString by remember { mutableStateOf("") }
                    // Every keystroke stores the text and starts a fetch filtered by the full
                    // current string, e.g. typing "ab" fetches for "a" and then for "ab".
                    OutLineTextField(
                        value = searchString,
                        onValueChanged = {
                            searchString = it
                            viewModel.fetchClubs(it)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 0.dp, top = 10.dp, end = 0.dp, bottom = 0.dp),
                        hint = getString(R.string.club_search)
                    )

                    // The flag is written before fetchClubs() so the fetch sees the new toggle
                    // value; this fetch is made without the search text.
                    CheckBoxWithText(
                        isChecked = viewModel.showOnlyMyClubs,
                        onCheckedChange = {
                            viewModel.showOnlyMyClubs = it

                            viewModel.fetchClubs()
                        },
                        text = stringResource(R.string.club_my_toggle)
                    )

                    // Tapping a card opens the detail screen for that club's id.
                    ClubsListView(
                        items = clubs,
                        onItemClick = {
                            startActivity(
                                ClubDetailActivity.newIntent(
                                    this@ClubsActivity,
                                    it.clubId!!
                                )
                            )
                        },
                        onJoinClubClick = { clubModel ->
                            viewModel.requestJoinClub(clubModel) { membership ->
                                membership?.let {
                                    // Runs only when requestJoinClub hands back a non-null
                                    // membership; the club is copied with that membership
                                    // attached, so the membership screen gets it without a new
                                    // fetch.
                                    startActivity(
                                        ClubMembershipActivity.newIntent(
                                            this@ClubsActivity,
                                            club = clubModel.copy(membership = membership)
                                        )
                                    )
                                }
                            }
                        },
                        onInspectMembership = {
                            startActivity(
                                ClubMembershipActivity.newIntent(
                                    this@ClubsActivity,
                                    club = it
                                )
                            )
                        }
                    )
                }
                // Read during composition, so the loader appears or disappears as the view model
                // changes showLoader.
                if (viewModel.showLoader) LoadingLayout()
            }
        }

        // The create button lives in the XML layout, outside the Compose content, and opens the
        // club creation screen.
        binding.buttonClubCreate.setOnClickListener {
            startActivity(ClubCreateActivity.newIntent(context = this@ClubsActivity))
        }
    }
}

/**
 * Stateless list of club cards; all actions go out through the three callbacks, so the caller
 * decides navigation and network calls.
 */
@Composable
fun ClubsListView(
    items: List<APIClubModel>,
    onItemClick: (item: APIClubModel) -> Unit,
    onJoinClubClick: (item: APIClubModel) -> Unit,
    onInspectMembership: (item: APIClubModel) -> Unit
) {
    // An empty list shows a centred no-data text filling the available space instead of the
    // LazyColumn.
    if (items.isEmpty()) {
        Text(
            text = stringResource(R.string.no_data),
            modifier = Modifier.fillMaxSize(),
            fontSize = 18.sp,
            textAlign = TextAlign.Center
        )
    } else {
        // The 84 dp bottom content padding lets the last card scroll up past the end of the list.
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                start = 0.dp,
                top = 4.dp,
                end = 0.dp,
                bottom = 84.dp
            ),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // No key is given, so items are tracked by position in the list.
            items(items) { item ->
                Card(
                    elevation = 8.dp
                ) {
                    Column(
                        modifier = Modifier.clickable {
                            onItemClick(
                                item
                            )
                        }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top,
                        ) {
                            Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
                                TextItem(
                                    text = item.name!!,
                                    fontSize = 16.sp,
                                    fontWeight = FontWeight.SemiBold
                                )

                                // Lowercasing with Locale.ROOT makes the check case-insensitive,
                                // so "APPROVED" hides the status row and "Pending" shows it; a
                                // null statusId also shows it.
                                if (item.statusId?.lowercase(Locale.ROOT) != "approved") {
                                    val url =
                                        "https://assets.example/icons/sat/club_status/${item.statusIcon}"
                                    StatusRow(
                                        url, item.statusDescription.orEmpty()
                                    )
                                }
                            }

                            // The category column with icon and description is drawn only when a
                            // category icon name is present.
                            if (item.liveMiningCategoryIcon != null) {
                                Column(
                                    horizontalAlignment = Alignment.CenterHorizontally
                                ) {
                                    val url =
                                        "https://assets.example/icons/sat/club_type/${item.liveMiningCategoryIcon}"
                                    AsyncImage(
                                        model = url,
                                        contentDescription = null,
                                        modifier = Modifier
                                            .size(34.dp),
                                    )
                                    TextItem(
                                        text = item.liveMiningCategoryDescription!!
                                    )
                                }
                            } else {
                                // Zero-width placeholder for the right-hand side of the row when
                                // the club has no category icon.
                                Spacer(modifier = Modifier.width(0.dp))
                            }
                        }
                        // A club with no membership gets a join button; any existing membership
                        // gets an inspect button instead.
                        if (item.membership == null) {
                            iHELPButton(text = R.string.club_join, onClick = {
                                onJoinClubClick(
                                    item
                                )
                            })
                        } else {
                            iHELPButton(
                                text = R.string.club_inspect_membership,
                                onClick = { onInspectMembership(item) })
                        }
                    }
                }
            }
        }
    }
}

/**
 * The preview composes only an empty theme, so it renders nothing.
 */
@Preview
@Composable
fun ClubsListViewPreview() {
    AppCompatTheme {
    }
}

/*
 * Shows one club's members as a Compose list inside a data-binding activity, with moderation
 * buttons for viewers who may use them. ClubDetailActivity inflates its layout, sets up the
 * toolbar and hosts ClubMembershipLayout in the compose view. It also asks the view model to fetch
 * the club whose id arrived in the intent. On each composition the layout gets the club, owner
 * flag and moderator flag from the view model. Each button tap hands the member and a ClubAction
 * back to viewModel.onAction. Which buttons appear depends on two things: the exact statusId and
 * titleId strings of each member, and whether the viewer is owner or moderator.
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
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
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
import com.google.accompanist.appcompattheme.AppCompatTheme
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.StatusRow
import si.tellenia.livemining.components.TextItem
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.ActivityClubsDetailBinding
import si.tellenia.livemining.models.club.APIClubDetailModel

/**
 * Holds no state of its own and draws everything from its arguments. Both callbacks receive the
 * member of the card that was tapped, so callers never deal with list positions.
 */
@Composable
fun ClubMembershipLayout(
    members: List<APIClubDetailModel.ClubMembership>,
    owner: Boolean,
    moderator: Boolean,
    onItemClick: (member: APIClubDetailModel.ClubMembership) -> Unit,
    onAction: (member: APIClubDetailModel.ClubMembership, action: ClubDetailActivity.ClubAction) -> Unit
) {
    // An empty list shows the no-data text instead of an empty LazyColumn. The activity passes an
    // empty list while the club is still null, so this text also appears before loading finishes.
    if (members.isEmpty()) {
        Text(
            text = stringResource(id = R.string.no_data), modifier = Modifier
                .fillMaxSize()
                .padding(16.dp), fontSize = 18.sp, textAlign = TextAlign.Center
        )
    } else {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            contentPadding = PaddingValues(vertical = 4.dp)
        ) {
            items(members) { member ->
                Card(elevation = 8.dp) {
                    Column(
                        modifier = Modifier
                            .clickable {
                                onItemClick(member)
                            }
                            .padding(horizontal = 12.dp, vertical = 8.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.End,
                    ) {
                        Row(
                            modifier = Modifier.fillMaxWidth(),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.Top
                        ) {
                            Column(
                                verticalArrangement = Arrangement.spacedBy(4.dp),
                                horizontalAlignment = Alignment.Start,
                            ) {
                                // Missing name parts become empty strings rather than "null". For
                                // example, name "Ana" with a null surname shows "Ana " with a
                                // trailing space.
                                TextItem(
                                    (member.name ?: "") + ' ' + (member.surname ?: ""),
                                    fontWeight = FontWeight.SemiBold
                                )
                                // Any status other than the exact string "Active", including null,
                                // shows a status row built from statusIcon and the description.
                                // Active members get a 16dp spacer in its place.
                                if (member.statusId != "Active") {
                                    StatusRow(
                                        String.format("https://assets.example/icons/sat/member/%s", member.statusIcon),
                                        member.statusDescription?:""
                                    )
                                } else {
                                    Spacer(modifier = Modifier.height(16.dp))
                                }
                            }
                            // The email sits opposite the name in the SpaceBetween row and is left
                            // out when null.
                            if (member.email != null) {
                                TextItem(member.email)
                            }
                        }
                        // Viewers who are neither owner nor moderator see no buttons. This when
                        // has no else branch, so statuses other than Pending and Active get no
                        // buttons either.
                        if (owner || moderator) {
                            when (member.statusId) {
                                "Pending" -> {
                                    iHELPButton(
                                        text = R.string.club_accept,
                                        onClick = {
                                            onAction(member, ClubDetailActivity.ClubAction.ACCEPT)
                                        }
                                    )
                                }
                                "Active" -> {
                                    // Titles other than Moderator and Member show nothing. A
                                    // moderator who is not the owner still sees the withhold
                                    // button on other moderators.
                                    when (member.titleId) {
                                        "Moderator" -> {
                                            // weight(1f, false) applies because the enclosing
                                            // Column is the scope. With fill false, the button may
                                            // take up to its share of space but is not stretched
                                            // to fill it.
                                            iHELPButton(
                                                text = R.string.club_moderator_withhold,
                                                modifier = Modifier.weight(1f, false),
                                                onClick = {
                                                    onAction(member, ClubDetailActivity.ClubAction.WITHHOLD_MODERATOR)
                                                }
                                            )
                                        }
                                        "Member" -> {
                                            // Holds three buttons, or four for the owner. Each has
                                            // weight(1f, false), so they share the row width
                                            // without being forced to equal sizes.
                                            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                                                iHELPButton(
                                                    text = R.string.club_ban,
                                                    modifier = Modifier.weight(1f, false),
                                                    onClick = {
                                                        onAction(member, ClubDetailActivity.ClubAction.BAN)
                                                    }
                                                )
                                                iHELPButton(
                                                    text = R.string.club_block,
                                                    modifier = Modifier.weight(1f, false),
                                                    onClick = {
                                                        onAction(member, ClubDetailActivity.ClubAction.BLOCK)
                                                    }
                                                )
                                                iHELPButton(
                                                    text = R.string.club_remove,
                                                    modifier = Modifier.weight(1f, false),
                                                    onClick = {
                                                        onAction(member, ClubDetailActivity.ClubAction.REMOVE)
                                                    }
                                                )
                                                // Only the owner may promote members to moderator
                                                if (owner) {
                                                    iHELPButton(
                                                        text = R.string.club_moderator_assign,
                                                        modifier = Modifier.weight(1f, false),
                                                        onClick = {
                                                            onAction(member, ClubDetailActivity.ClubAction.ASSIGN_MODERATOR)
                                                        }
                                                    )
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * With an empty list and no rights, the preview renders only the no-data text.
 */
@Preview
@Composable
fun ClubMembershipLayoutPreview() {
    MaterialTheme {
        ClubMembershipLayout(listOf(), false, false, {}, { _, _ -> })
    }
}

/**
 * One club with its members. Owners and moderators get the moderation buttons; each action reloads
 * the club.
 */
class ClubDetailActivity : BaseActivity() {
    /**
     * Assigned in onCreate before the toolbar and compose view are touched. Any access before that
     * throws.
     */
    private lateinit var binding: ActivityClubsDetailBinding
    /**
     * Created on first access, in the composition or in fetchClub. ViewModelProvider scopes it to
     * this activity, so it outlives configuration changes.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ClubsDetailActivityViewModel::class.java) }

    override fun getLayoutResource(): Int = R.layout.activity_clubs_detail
    override fun getAnalyticsTag(): String = "club_detail"

    /**
     * Passed from the buttons through onAction to the view model, which decides what each action
     * does.
     */
    enum class ClubAction { ACCEPT, REMOVE, ASSIGN_MODERATOR, WITHHOLD_MODERATOR, BAN, BLOCK }

    companion object {
        /**
         * Extra key shared by newIntent and onCreate, so callers should build the intent through
         * newIntent.
         */
        private const val CLUB_ID = "club_id"

        fun newIntent(context: Context, clubId: Int): Intent =
            Intent(context, ClubDetailActivity::class.java).putExtra(CLUB_ID, clubId)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the toolbar calls below, because they reach the views through this
        // binding.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.tbBaseView.setBackButtonAction(this)
        // Fixed title shown until the LaunchedEffect replaces it with the loaded club name.
        binding.tbBaseView.setTitle(R.string.club_title)

        // The lambda reads club, owner and moderator from the view model each time it composes.
        // The fetch below is started after this content is set.
        binding.baseCompose.setContent {
            val club = viewModel.club.value
            // The toolbar shows the club's name once it has loaded.
            LaunchedEffect(club?.name) { club?.name?.let { binding.tbBaseView.setTitle(it) } }
            AppCompatTheme {
                ClubMembershipLayout(
                    members = club?.clubMemberships ?: listOf(),
                    owner = viewModel.owner.value,
                    moderator = viewModel.moderator.value,
                    onItemClick = {},
                    onAction = { member, action -> viewModel.onAction(member, action) }
                )
            }
        }

        // A missing extra makes getIntExtra return 0, and the fetch then runs with id 0. This runs
        // in every onCreate, so recreating the activity fetches again.
        viewModel.fetchClub(intent.getIntExtra(CLUB_ID, 0))
    }
}

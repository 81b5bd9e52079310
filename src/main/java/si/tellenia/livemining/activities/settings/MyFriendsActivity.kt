/*
 * Shows the signed-in user's friends list and lets the user accept, add or remove friends through
 * MyFriendsViewModel. onCreate binds the layout, builds a Compose list from the view model's
 * friends LiveData, ties the status LiveData to the loading overlay and error dialog, and then
 * starts the first load. The suggestions button opens FriendSuggestionsListActivity for a result,
 * and onActivityResult passes the chosen ids back to the view model. PendingFriendshipItem draws a
 * single row, showing a button only for each callback that is not null.
 */
package si.tellenia.livemining.activities.settings

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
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
import si.tellenia.livemining.components.iHelpButtonSmall
import si.tellenia.livemining.databinding.ActivityMyfriendsBinding
import si.tellenia.livemining.enums.Status
import si.tellenia.livemining.enums.StatusState

class MyFriendsActivity : BaseActivity() {

    private lateinit var binding: ActivityMyfriendsBinding

    override fun getLayoutResource(): Int = R.layout.activity_myfriends

    override fun getAnalyticsTag(): String = "My friends"

    val viewModel: MyFriendsViewModel by lazy {
        ViewModelProvider(this)[MyFriendsViewModel::class.java]
    }

    /**
     * Shared request code: the suggestions launch below and the check in onActivityResult must use
     * the same value, or the selected ids are never handled.
     */
    private val SELECT_FRIEND_REQUEST: Int = 1236

    /**
     * super is called only for results this screen does not handle, which is why the
     * missing-super-call lint warning is suppressed.
     */
    @SuppressLint("MissingSuperCall")
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a successful return from the suggestions screen is handled here. A cancelled
        // result, or a result without a "friend_ids" list, adds no one.
        if (resultCode == RESULT_OK && requestCode == SELECT_FRIEND_REQUEST) {
            data?.extras?.getStringArrayList("friend_ids")?.let {
                // The callback message is shown as a long toast only when it is non-empty, so an
                // empty message means nothing is reported.
                viewModel.addMultipleFriends(it) { message ->
                    if (message.isNotEmpty()) {
                        val toast: Toast = Toast.makeText(
                            this,
                            message,
                            Toast.LENGTH_LONG
                        )
                        toast.show()
                    }
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must be assigned before any line below reads it. Setting the lifecycle owner
        // lets LiveData expressions in the layout refresh while the activity is active.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.setTitle(R.string.friends_title)
        binding.list.setContent {
            AppCompatTheme {
                // observeAsState recomposes the list whenever friends changes. Before the first
                // value arrives it is null, and the list stays empty.
                val result = viewModel.friends.observeAsState()
                // Own friendships first, then incoming ones that are not listed yet, then pending requests
                val allFriends = result.value?.let { friends ->
                    val mutableFriendsList: MutableList<FriendData> = mutableListOf()
                    // Active and pending outgoing friendships all get the same flag set, so they
                    // look alike in the row.
                    mutableFriendsList.addAll(((friends.myFriendships?.active ?: listOf()) + (friends.myFriendships?.pending ?: listOf())).map { FriendData(it, false, false, true)})
                    // An incoming active friend is skipped when any entry already in the list has
                    // the same userId. Because two null ids compare equal, an incoming friend with
                    // a null id is also dropped if an own entry has a null id.
                    friends.whoBefriendedMe?.active?.let { active -> mutableFriendsList.addAll(active.filter { friendActive -> mutableFriendsList.none { it.friend.userId == friendActive.userId } }.map { friend -> FriendData(friend, false, true, false) }) }
                    // Incoming pending requests are added without the duplicate check, so a user
                    // can appear here and also in an earlier group.
                    friends.whoBefriendedMe?.pending?.let { pending -> mutableFriendsList.addAll(pending.map { friend -> FriendData(friend, true, true, false) }) }

                    mutableFriendsList
                } ?: listOf()

                LazyColumn(
                    modifier = Modifier
                        .fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each button lambda is built only when its flag is true. Passing null makes
                    // PendingFriendshipItem leave that button out.
                    items(allFriends) { item ->
                        PendingFriendshipItem(
                            item.friend.fullName,
                            item.friend.statusDescription ?: "",
                            if (item.showAcceptButton) ({
                                // When userId is null the button is still shown, but tapping it
                                // does nothing.
                                item.friend.userId?.let { viewModel.acceptFriend(it) }
                            }) else null,
                            if (item.showRemoveButton) ({
                                item.friend.userId?.let { viewModel.removeFriend(it) }
                            }) else null,
                            if (item.showAddButton) ({
                                item.friend.userId?.let {
                                    // The add callback's result is ignored. Unlike the multi-add
                                    // in onActivityResult, no toast is shown for a single add.
                                    viewModel.addFriend(it) { _ ->

                                    }
                                }
                            }) else null,
                            item.friend.statusIcon,
                            item.friend.statusId
                        )
                    }
                }
            }
        }

        // The overlay is shown on Loading and hidden on both Success and Error. Any other status
        // is ignored.
        viewModel.status.observe(this) { status ->
            when (status) {
                StatusState.Loading -> {
                    showLoadingOverlay()
                }

                StatusState.Success -> {
                    hideLoadingOverlay()
                }

                // This branch casts status to Status.Error, so it depends on StatusState.Error
                // being that type. The dialog is built only when the error is not null.
                StatusState.Error -> {
                    hideLoadingOverlay()
                    (status as Status.Error).error?.let { error -> buildAlertDialog(error) }
                }

                else -> {}
            }
        }

        // The first load starts only after the observers are attached, so its status changes reach
        // the overlay logic above.
        viewModel.loadFriends()

        binding.btnSuggestions.setOnClickListener {
            this.startActivityForResult(
                Intent(
                    this,
                    FriendSuggestionsListActivity::class.java
                ), SELECT_FRIEND_REQUEST
            )
        }
    }
}

/**
 * Renders one friend card: name and optional status on the left, action buttons on the right.
 * Buttons always appear in the order accept, add, remove, whatever order their arguments are
 * passed in.
 */
@Composable
fun PendingFriendshipItem(
    fullName: String,
    statusDescription: String,
    onAcceptClicked: (() -> Unit)?,
    onRemoveClicked: (() -> Unit)?,
    onAddClicked: (() -> Unit)?,
    statusIcon: String?,
    statusId: String?
) {
    Card(elevation = 8.dp) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(IntrinsicSize.Min)
                .padding(horizontal = 12.dp, vertical = 8.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(
                modifier = Modifier.fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly,
                horizontalAlignment = Alignment.Start
            ) {
                Text(text = fullName, fontSize = 18.sp)
                statusId?.let {
                    // The status line is hidden when statusId is null or equals "active" ignoring
                    // case, for example "Active" or "ACTIVE".
                    if (it.lowercase() != "active") {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // The icon is fetched by appending statusIcon to a fixed remote path.
                            // Without an icon only the text is shown.
                            statusIcon?.let {
                                AsyncImage(
                                    model = "https://icons.example/icons/sat/member/$it",
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                            // The description is lowercased and then its first letter is
                            // title-cased in the default locale. For example, "OUT OF OFFICE"
                            // becomes "Out of office", and an empty description stays empty.
                            Text(
                                text = statusDescription.lowercase()
                                    .replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }, fontSize = 14.sp
                            )
                        }
                    }
                }
            }


            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.End
            ) {
                onAcceptClicked?.let {
                    iHelpButtonSmall(stringResource(R.string.accept), onClick = it)
                }
                onAddClicked?.let {
                    iHelpButtonSmall(stringResource(R.string.add_friend), onClick = it)
                }
                onRemoveClicked?.let {
                    iHelpButtonSmall(stringResource(R.string.remove), onClick = it)
                }
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PendingFriendshipItemPreview() {
    // The preview renders only the theme with no content, so it shows no row.
    AppCompatTheme {
    }
}

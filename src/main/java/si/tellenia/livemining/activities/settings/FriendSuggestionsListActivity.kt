/*
 * An Android screen where the user picks friends from a searchable list, and the chosen ids go
 * back to the caller. A FriendSuggestionViewModel supplies the listOfUsers flow, which a Compose
 * LazyColumn inside the data-bound layout renders. Check toggles write straight into the view
 * model's selectedUsersIds. Search text and each resume refresh the list through the view model.
 * Confirm returns the ids under "friend_ids" and finishes.
 */
package si.tellenia.livemining.activities.settings

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.accompanist.appcompattheme.AppCompatTheme
import kotlinx.coroutines.flow.collectLatest
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.CheckBoxWithText
import si.tellenia.livemining.databinding.ActivityFriendSuggestionBinding

class FriendSuggestionsListActivity : BaseActivity() {
    override fun getAnalyticsTag(): String {
        return "FriendSuggestionsListActivity"
    }

    override fun getLayoutResource(): Int {
        return R.layout.activity_friend_suggestion
    }

    private lateinit var viewModel: FriendSuggestionViewModel

    private lateinit var binding: ActivityFriendSuggestionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Scoping the view model to this activity lets it outlive configuration changes, so
        // selectedUsersIds survives a rotation.
        viewModel = ViewModelProvider(this).get(FriendSuggestionViewModel::class.java)

        // The cast only holds because getLayoutResource returns activity_friend_suggestion, the
        // layout that generates this binding class.
        binding =
            DataBindingUtil.setContentView<ViewDataBinding>(this, layoutResource) as ActivityFriendSuggestionBinding

        binding.tbBaseView.apply {
            setBackButtonAction(this@FriendSuggestionsListActivity)
            setTitle(R.string.challenges_add_friend)
        }

        binding.list.setContent {
            AppCompatTheme {
                // Until the flow first emits, the list renders empty.
                val items =
                    viewModel.listOfUsers.collectAsState(emptyList())
                LazyColumn(
                    modifier = Modifier.fillMaxWidth(),
                    contentPadding = PaddingValues(horizontal = 12.dp, vertical = 8.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp)
                ) {
                    items(
                        items = items.value,
                    ) { item ->
                        FriendItem(itemText = "${item.firstName ?: ""} ${item.lastName ?: ""}".trim(),
                            isChecked = viewModel.selectedUsersIds.contains(item.id),
                            onCheckedChanged = { isChecked ->
                                if (isChecked)
                                    viewModel.selectedUsersIds.add(item.id!!)
                                else
                                    viewModel.selectedUsersIds.remove(item.id!!)
                            })
                    }
                }
            }
        }

        binding.buttonConfirm.onClick {
            Intent().apply {
                // The selected ids are copied into an ArrayList of strings, which the caller reads
                // from the result intent under this key.
                putExtra("friend_ids", ArrayList<String>(viewModel.selectedUsersIds))
            }.also {
                setResult(Activity.RESULT_OK, it)
            }

            finish()
        }

        binding.svFriendSearch.setOnQueryTextListener(object :
            android.widget.SearchView.OnQueryTextListener,
            SearchView.OnQueryTextListener {
            // Returning false leaves submit handling to the search view itself, since filtering
            // already happens as the text changes.
            override fun onQueryTextSubmit(query: String?): Boolean = false

            override fun onQueryTextChange(newText: String): Boolean {
                // The list is filtered on every keystroke, not only on submit.
                viewModel.search(newText)
                return true
            }
        })

        // The empty-state text doubles as a link to the screen where friends are managed.
        binding.tvNoFriends.setOnClickListener {
            startActivity(Intent(this,MyFriendsActivity::class.java))
        }

        // This collection only runs while the activity is resumed, and it shows the empty-state
        // text whenever the current list has no users.
        lifecycleScope.launchWhenResumed {
            viewModel.listOfUsers
                .collectLatest { binding.tvNoFriends.isVisible = it.isEmpty() }
        }

    }

    override fun onResume() {
        super.onResume()
        // The reload runs on every resume, including after returning from MyFriendsActivity. Its
        // callback then searches with an empty query so that the full, unfiltered list is shown.
        viewModel.loadAll {
            viewModel.search("")
        }
    }
}

/**
 * One user in the suggestion list; the whole row toggles the check box.
 */
@Composable
fun FriendItem(itemText: String, isChecked: Boolean, onCheckedChanged: (Boolean) -> Unit) {
    Card(elevation = 8.dp, modifier = Modifier.fillMaxWidth()) {
        // The end padding keeps the check box from touching the card's edge.
        CheckBoxWithText(isChecked, onCheckedChanged, itemText, Modifier.padding(end = 12.dp))
    }
}

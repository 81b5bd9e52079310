/*
 * Lets the user pick friends to challenge, with a search box that narrows the list by name.
 * AddChallengeFriendViewModel holds the loaded friends, and onResume reloads them and renders them
 * with an empty query. Each change of the search text re-renders the list through
 * findAndPresentFriends. Confirm returns every friend whose selected flag is set under
 * "KEY_CHALLENGED".
 */
package si.tellenia.livemining.sportstracker.challenges

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.jetbrains.anko.sdk27.coroutines.onClick
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.activities.settings.MyFriendsActivity
import si.tellenia.livemining.databinding.ActivityAddChallengeFriendBinding

class AddChallengeFriendActivity : BaseActivity() {

    override fun getAnalyticsTag(): String = "AddChallengeFrinedActivity"
    override fun getLayoutResource(): Int = R.layout.activity_add_challenge_friend

    private lateinit var viewModel: AddChallengeFriendViewModel
    private lateinit var binding: ActivityAddChallengeFriendBinding
    val adapter = ChallengeFriendAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this).get(AddChallengeFriendViewModel::class.java)
        binding = DataBindingUtil.setContentView(this, layoutResource)

        findViewById<RecyclerView>(R.id.rv_friends).apply {
            layoutManager = LinearLayoutManager(this@AddChallengeFriendActivity,LinearLayoutManager.VERTICAL,false)
            adapter = this@AddChallengeFriendActivity.adapter
        }

        findViewById<Button>(R.id.button_confirm).onClick {
            val intent = Intent()
            // Filtering the full list rather than the shown one also includes selected friends
            // hidden by the current search. The result is wrapped in an ArrayList so it can travel
            // as an intent extra.
            val list = viewModel.listOfUsers.filter { it.selected }

            intent.putExtra("KEY_CHALLENGED", ArrayList(list))
            setResult(Activity.RESULT_OK,intent)

            finish()
        }

        // The object implements both the platform and the AppCompat query listener, so it fits
        // either one. Returning false from submit leaves submit handling to the view.
        binding.svFriendSearch.setOnQueryTextListener( object : android.widget.SearchView.OnQueryTextListener, SearchView.OnQueryTextListener{
            override fun onQueryTextChange(newText: String): Boolean {
                findAndPresentFriends(newText)
                return true
            }

            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }
        })

        findViewById<TextView>(R.id.tv_no_friends).setOnClickListener {
            startActivity(Intent(this@AddChallengeFriendActivity, MyFriendsActivity::class.java))
        }
    }

    /**
     * Reloading here, not just once in onCreate, picks up friends added while the user was away in
     * MyFriendsActivity.
     */
    override fun onResume() {
        super.onResume()
        viewModel.findFriends {
            findAndPresentFriends("")
        }
    }

    private fun findAndPresentFriends(newText: String) {
        val list = viewModel.search(newText)
        adapter.items = list

        // An empty result shows the message that opens MyFriendsActivity instead of the list,
        // whether no friends loaded or no name matched.
        findViewById<TextView>(R.id.tv_no_friends).visibility = if(list.isEmpty()) View.VISIBLE else View.GONE
        findViewById<RecyclerView>(R.id.rv_friends).visibility = if(list.isEmpty()) View.GONE else View.VISIBLE
    }
}

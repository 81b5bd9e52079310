/*
 * Shows the device's contacts as a checkable list so the user can pick some and invite them by
 * email. The activity inflates a data-binding layout and hosts a Compose tree that collects the
 * view model's contact, selection and loader flows. Taps go back through the view model, either to
 * toggle a selection or to send the invitations. Contacts are fetched from a PermissionManager
 * callback in onStart or after a granted result in onRequestPermissionsResult. A denied result
 * sets the view model's alert flag, which replaces the list with a message.
 */
package si.tellenia.livemining.activities.settings

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Checkbox
import androidx.compose.material.CheckboxDefaults
import androidx.compose.material.Text
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import org.koin.androidx.viewmodel.ext.android.viewModel
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.TextItem
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.ActivityInviteFriendsViaEmailsBinding
import si.tellenia.livemining.utils.LoadingLayout
import si.tellenia.livemining.utils.PermissionManager

class InviteFriendsViaEmailsActivity : BaseActivity() {
    override fun getLayoutResource(): Int = R.layout.activity_invite_friends_via_emails
    override fun getAnalyticsTag(): String = "Invite friends via emails"
    private val viewModel: InviteFriendsViaEmailViewModel by viewModel()
    private lateinit var binding: ActivityInviteFriendsViaEmailsBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lateinit binding is assigned here, before any other access; reading it earlier would
        // throw.
        binding = DataBindingUtil.setContentView(this, layoutResource)

        binding.tbBaseView.setBackButtonClickAction { finish() }

        binding.baseCompose.setContent {
            // Both flows start as empty lists, so until the first emission the "no contacts"
            // message is shown.
            val contacts by viewModel.allContacts.collectAsState(emptyList())
            val checkedContacts by viewModel.checkedContacts.collectAsState(emptyList())

            when {
                // Branch order matters: the permission alert is checked before the empty list, so
                // a user who denied access sees the permission message and not "no contacts were
                // found".
                viewModel.showPermissionsAlert.value -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.margin_general)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(text = stringResource(R.string.read_contacts_permission_is_required))
                }
                contacts.isEmpty() -> Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = dimensionResource(R.dimen.margin_general)),
                    contentAlignment = Alignment.TopCenter
                ) {
                    Text(text = stringResource(R.string.no_contacts_were_found))
                }
                else -> Column(modifier = Modifier.fillMaxSize()) {
                    // weight(1f) gives the list only the height left after the button, which keeps
                    // the invite button visible below the scrolling list.
                    LazyColumn(modifier = Modifier
                        .fillMaxWidth()
                        .weight(1f)) {
                        items(contacts) {
                            Row(modifier = Modifier.padding(horizontal = 8.dp, vertical = 4.dp)) {
                                Column(modifier = Modifier.weight(1f)) {
                                    TextItem(text = it.name)
                                    TextItem(text = it.email, fontSize = 12.sp)
                                }
                                Checkbox(
                                    checked = checkedContacts.contains(it),
                                    onCheckedChange = { checked ->
                                        viewModel.changeContactSelection(it, checked)
                                    },
                                    colors = CheckboxDefaults.colors(
                                        checkedColor = colorResource(id = R.color.orange)
                                    )
                                )
                            }
                        }
                    }
                    val context = LocalContext.current
                    iHELPButton(text = R.string.friends_invite, modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.margin_general), vertical = dimensionResource(id = R.dimen.margin_small)), onClick = {
                        if (checkedContacts.isEmpty()) {
                            Toast.makeText(context, R.string.select_at_least_one_contact, Toast.LENGTH_SHORT).show()
                        } else {
                            viewModel.sendInvitationsToSelectedContacts {
                                // A null result and a result with success false both fall through
                                // to the generic error toast, and the screen stays open so the
                                // user can try again.
                                if (it != null && it.success) {
                                    Toast.makeText(context, it.message, Toast.LENGTH_SHORT).show()
                                    // The screen closes only after a successful send, once the
                                    // returned message has been toasted.
                                    finish()
                                } else {
                                    Toast.makeText(context, R.string.unknown_error, Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    })
                }
            }

            // The loader is emitted after the main content in the same composition, so it is drawn
            // on top of the list while a request runs.
            val showLoader by viewModel.showLoader.collectAsState(initial = false)
            if (showLoader) {
                LoadingLayout()
            }
        }
    }



    override fun onStart() {
        super.onStart()
        // onStart runs each time the activity becomes visible, so when this callback fires the
        // contacts are fetched again on every return to the screen.
        PermissionManager.ask(Manifest.permission.READ_CONTACTS, this) {
            viewModel.fetchContacts()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only results with request code 200 are handled here, and only the first grant result is
        // read. An empty result array counts as a denial and shows the alert.
        if (requestCode == 200) {
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                viewModel.fetchContacts()
            } else {
                viewModel.showPermissionsAlert.value = true
            }
        }
    }
}

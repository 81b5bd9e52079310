/*
 * Shows a form for creating a club and submits it through ClubsActivityViewModel. onCreate
 * inflates the data-binding layout, sets up the toolbar and binds the view model. It then starts
 * fetchLiveMiningCategory and hosts a Compose form inside the binding's compose view. The form's
 * values live in remembered states within that composition. The save button packs them into an
 * APIClubCreateModel and calls createClub, whose callback either shows the returned message or
 * closes the screen.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.appcompattheme.AppCompatTheme
import org.jetbrains.anko.alert
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.components.CheckBoxWithText
import si.tellenia.livemining.components.DropDownMenu
import si.tellenia.livemining.components.OutLineTextField
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.ActivityClubCreateBinding
import si.tellenia.livemining.models.club.APIClubCreateModel

class ClubCreateActivity: BaseActivity() {

    /**
     * newIntent builds an explicit intent to this activity and adds no extras.
     */
    companion object {
        fun newIntent(context: Context): Intent {
            val intent = Intent(context, ClubCreateActivity::class.java)
            return intent
        }
    }

    private lateinit var binding: ActivityClubCreateBinding

    /**
     * Created on first access, which is the binding assignment in onCreate. It is scoped to this
     * activity, so every later use shares the same instance.
     */
    private val viewModel: ClubsActivityViewModel by lazy {
        ViewModelProvider(this).get(ClubsActivityViewModel::class.java)
    }

    /**
     * Both the base class and setContentView in onCreate read the same layoutResource, so the two
     * cannot point at different layouts.
     */
    override fun getLayoutResource(): Int = layoutResource

    private val layoutResource = R.layout.activity_club_create

    override fun getAnalyticsTag(): String = analyticsTag

    private val analyticsTag = "clubs create"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be assigned here before the toolbar, view model and compose view are
        // touched below.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.tbBaseView.also {
            it.setBackButtonAction(this)
            it.setTitle(R.string.club_create_title)
        }
        binding.viewModel = viewModel

        // The fetch starts before the form is composed, so the category list may already be filled
        // when it is first read.
        viewModel.fetchLiveMiningCategory()

        binding.baseCompose.setContent {
            val clubName            = remember { mutableStateOf("") }
            // remember keeps the list reference from the first composition, and recompositions
            // reuse that reference.
            val clubCategoryTypes   = remember { viewModel.clubCategoryTypes }
            // Both visibility flags start checked, so an untouched form submits true for each.
            val isPublic            = remember { mutableStateOf(true) }
            val isPubliclyAvailable = remember { mutableStateOf(true) }
            // categoryId changes only when a dropdown item is picked; otherwise its initial value
            // is sent unchanged.
            val categoryId          = remember { mutableStateOf("") }
            AppCompatTheme {
                Scaffold(
                    bottomBar = {
                        iHELPButton(
                            text     = R.string.save,
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(8.dp)
                        ) {
                            // Arguments are positional: publicly-available flag, category id, the
                            // fixed icon "no_icon", public flag, then name. Reordering them
                            // silently swaps fields.
                            val createModel = APIClubCreateModel(
                                isPubliclyAvailable.value,
                                categoryId.value,
                                "no_icon",
                                isPublic.value,
                                clubName.value
                            )
                            viewModel.createClub( createModel ) {
                                // A non-blank string from createClub is shown as an alert titled
                                // with tracker_main_title, and the screen stays open. A blank
                                // string closes the activity.
                                if (it.isNotBlank()) {
                                    alert(it, getString(R.string.tracker_main_title)).show()
                                } else {
                                    finish()
                                }
                            }
                        }
                    }
                ) { paddingValues ->
                    Column(
                        modifier = Modifier
                            .padding(paddingValues)
                            .padding(horizontal = 8.dp),
                        verticalArrangement = Arrangement.spacedBy(4.dp),
                        horizontalAlignment = Alignment.Start
                    ) {
                        OutLineTextField(
                            value            = clubName.value,
                            onValueChanged   = { clubName.value = it },
                            modifier         = Modifier.fillMaxWidth(),
                            hint             = stringResource(R.string.club_name)
                        )
                        // The dropdown appears only when the list is non-empty at composition
                        // time.
                        if (clubCategoryTypes.isNotEmpty()) {
                            // The labels come from the same list in the same order, so the
                            // selected index maps straight back. Picking the third name stores
                            // clubCategoryTypes[2].id.
                            DropDownMenu(
                                defaultText             = stringResource(R.string.club_category_type),
                                items                   = clubCategoryTypes.map { it.name },
                                onItemSelected          = { menuItemIndex, _ ->
                                    categoryId.value = clubCategoryTypes[menuItemIndex].id
                                },
                                modifier                = Modifier.fillMaxWidth()
                            )
                        }
                        // isPublic and isPubliclyAvailable are separate flags, each toggled only
                        // by its own checkbox.
                        CheckBoxWithText(
                            isChecked           = isPublic.value,
                            onCheckedChange     = { isPublic.value = it },
                            text                = stringResource(R.string.is_the_club_public)
                        )
                        CheckBoxWithText(
                            isChecked           = isPubliclyAvailable.value,
                            onCheckedChange     = { isPubliclyAvailable.value = it },
                            text                = stringResource(R.string.does_the_club_accept_public_members)
                        )
                    }
                }
            }
        }
    }
}

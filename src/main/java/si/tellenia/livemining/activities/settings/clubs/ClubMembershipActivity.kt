/*
 * Shows the user's membership in one club. The club arrives as a serializable intent extra built
 * by newIntent and is stored in a view model scoped to this activity. onCreate binds the layout
 * and toolbar, copies the club into the view model, ends the activity when the club has no
 * membership, and hands the club to the Compose layout. The layout's button opens the membership
 * validation screen.
 */
package si.tellenia.livemining.activities.settings.clubs

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.google.accompanist.appcompattheme.AppCompatTheme
import si.tellenia.livemining.R
import si.tellenia.livemining.activities.BaseActivity
import si.tellenia.livemining.activities.settings.PersonalInformationActivity
import si.tellenia.livemining.components.StatusRow
import si.tellenia.livemining.components.TextItem
import si.tellenia.livemining.components.iHELPButton
import si.tellenia.livemining.databinding.ActivityClubJoinConfirmBinding
import si.tellenia.livemining.models.club.APIClubModel

class ClubMembershipActivity : BaseActivity() {
    private lateinit var binding: ActivityClubJoinConfirmBinding
    /**
     * Created lazily on first use, which is in onCreate, so the activity is attached by the time
     * ViewModelProvider needs it.
     */
    private val viewModel by lazy { ViewModelProvider(this).get(ClubsJoinConfirmActivityViewModel::class.java) }

    override fun getLayoutResource(): Int = R.layout.activity_club_join_confirm
    override fun getAnalyticsTag(): String = "join_club_request"

    companion object {
        const val JOIN_CLUB_CLUB_MODEL = "join_club_club_model"

        /**
         * The club travels as an extra under JOIN_CLUB_CLUB_MODEL, and onCreate reads it back with
         * getSerializableExtra.
         */
        fun newIntent(context: Context, club: APIClubModel): Intent {
            val intent = Intent(context, ClubMembershipActivity::class.java)
            intent.putExtra(JOIN_CLUB_CLUB_MODEL, club)
            return intent
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Inflates the layout that getLayoutResource names. Every binding access below needs this
        // to run first.
        binding = DataBindingUtil.setContentView(this, layoutResource)
        binding.viewModel = viewModel


        binding.tbBaseView.setBackButtonAction(this)
        binding.tbBaseView.setTitle(R.string.club_title)

        (intent.getSerializableExtra(JOIN_CLUB_CLUB_MODEL) as? APIClubModel)?.let { club ->
            viewModel.club = club
        }

        // Without a membership there is nothing to show here
        if(viewModel.club.membership == null){
         finish()
        }

        binding.baseCompose.setContent {
            // Reads the club from the view model, so the screen always shows the club stored
            // there.
            ClubMembershipActivityLayout(club = viewModel.club) {
                // Only the target class is sent; the validation screen gets no club extra.
                startActivity(
                    Intent(this, ClubValidateMembershipActivity::class.java)
                )
            }
        }
    }
}

/**
 * The club's name, my membership status and title, the QR code of my validation request that the
 * club's owner scans, and a button that opens the validation scanner.
 */
@Composable
fun ClubMembershipActivityLayout(club: APIClubModel, onClick: () -> Unit) {
    AppCompatTheme {
        Column(
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // A club with no name shows an empty heading instead of failing.
            TextItem(club.name ?: "", fontSize = 18.sp, fontWeight = FontWeight.SemiBold)
            // With no membership, only the name and the Validate button are drawn.
            club.membership?.let { membership ->
                StatusRow(
                    "https://assets.example/icons/sat/member/${membership.statusIcon}",
                    membership.statusDescription ?: ""
                )
                membership.titleDescription?.let { TextItem(it) }
                // The QR image is drawn only when a validation request id exists; its content is
                // that id.
                membership.validationRequestId?.let {
                    Image(
                        PersonalInformationActivity.qrCode(it).asImageBitmap(),
                        stringResource(R.string.club_membership_code),
                        Modifier.size(240.dp)
                    )
                }
            }
            // Drawn after the membership block, so it appears whether or not membership data is
            // present.
            iHELPButton(text = R.string.validate, onClick = onClick)
        }
    }
}

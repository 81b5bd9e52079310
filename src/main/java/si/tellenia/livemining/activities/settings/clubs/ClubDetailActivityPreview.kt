/*
 * Renders a design-time preview of the club membership layout inside the app theme. It feeds three
 * fixed membership records whose fields are numbered placeholders, so each row can be told apart
 * on screen.
 */
package si.tellenia.livemining.activities.settings.clubs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import si.tellenia.livemining.models.club.APIClubDetailModel

/**
 * The preview tooling finds this function through the annotation pair and calls it with no
 * arguments.
 */
@Preview
@Composable
fun ClubDetailActivityPreview() {
    MyAppTheme() {
        // The bare false follows the named owner argument, so it fills the next positional
        // parameter; the empty click and action lambdas make taps in the preview do nothing.
        ClubMembershipLayout(
            members = listOf(
                APIClubDetailModel.ClubMembership(
                    0, "email_0", "memberId_0", "name_0", "statusDescription_0",
                    "statusIcon_0", "statusId_0", "statusName_0", "surname_0",
                    "titleDescription_0", "titleIcon_0", "titleId_0", "titleName_0",
                    "validationRequestId_0",
                ),
                APIClubDetailModel.ClubMembership(
                    1, "email_1", "memberId_1", "name_1", "statusDescription_1",
                    "statusIcon_1", "statusId_1", "statusName_1", "surname_1",
                    "titleDescription_1", "titleIcon_1", "titleId_1", "titleName_1",
                    "validationRequestId_1",
                ),
                APIClubDetailModel.ClubMembership(
                    2, "email_2", "memberId_2", "name_2", "statusDescription_2",
                    "statusIcon_2", "statusId_2", "statusName_2", "surname_2",
                    "titleDescription_2", "titleIcon_2", "titleId_2", "titleName_2",
                    "validationRequestId_2",
                ),
            ),
            owner = true, false, onItemClick = {
            }, onAction = { _, _ ->
            },
        )
    }
}

package si.tellenia.livemining.activities.settings.clubs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import si.tellenia.livemining.models.club.APIClubModel

/**
 * Rendered by the IDE preview tooling with fixed data.
 */
@Preview
@Composable
fun ClubsActivityPreview() {
    MyAppTheme {
        // The active flag goes true, false, true, so both states show in one list. The other text
        // fields are numbered 1 to 3 to tell rows apart, and the callbacks stay empty because a
        // preview takes no input.
        ClubsListView(
            clubs = listOf(
                APIClubModel(
                    active = true,
                    categoryTypeId = "category type id 1",
                    typeDescription = "type desc 1",
                    typeIcon = "",
                    typeId = "type id 1",
                    clubName = "club name 1",
                    status = "status desc 1"
                ),
                APIClubModel(
                    active = false,
                    categoryTypeId = "category type id 2",
                    typeDescription = "type desc 2",
                    typeIcon = "",
                    typeId = "type id 2",
                    clubName = "club name 2",
                    status = "status desc 2"
                ),
                APIClubModel(
                    active = true,
                    categoryTypeId = "category type id 3",
                    typeDescription = "type desc 3",
                    typeIcon = "",
                    typeId = "type id 3",
                    clubName = "club name 3",
                    status = "status desc 3"
                ),
            ),
            onCreateClubClicked = {

            },
            onUnsubscribeClicked = {

            }, onCanceled = {

            },
        )
    }
}

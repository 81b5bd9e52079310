/*
 * Shows a design-time preview of the clubs list, wrapped in the app theme, using three hand-built
 * club records and no-op callbacks so the list can be inspected without real data. The records
 * differ only in their numbered text and their membership flag.
 */
package si.tellenia.livemining.activities.settings.clubs

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import si.tellenia.livemining.models.club.APIClubModel

/**
 * Like any preview, the tooling invokes it with no arguments.
 */
@Preview
@Composable
fun ClubsActivityPreview() {
    MyAppTheme {
        // activeMembership runs true, false, true, so both membership states appear side by side;
        // the three empty handlers ignore item taps, join requests and membership inspection.
        ClubsListView(
            items = listOf(
                APIClubModel(
                    activeMembership = true,
                    clubCategoryTypeId = "category type id 1",
                    liveMiningCategoryDescription = "type desc 1",
                    liveMiningCategoryIcon = "",
                    liveMiningCategoryId = "type id 1",
                    name = "club name 1",
                    statusDescription = "status desc 1"
                ),
                APIClubModel(
                    activeMembership = false,
                    clubCategoryTypeId = "category type id 2",
                    liveMiningCategoryDescription = "type desc 2",
                    liveMiningCategoryIcon = "",
                    liveMiningCategoryId = "type id 2",
                    name = "club name 2",
                    statusDescription = "status desc 2"
                ),
                APIClubModel(
                    activeMembership = true,
                    clubCategoryTypeId = "category type id 3",
                    liveMiningCategoryDescription = "type desc 3",
                    liveMiningCategoryIcon = "",
                    liveMiningCategoryId = "type id 3",
                    name = "club name 3",
                    statusDescription = "status desc 3"
                ),
            ),
            onItemClick = {

            },
            onJoinClubClick = {

            }, onInspectMembership = {

            },
        )
    }
}

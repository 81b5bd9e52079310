package si.tellenia.livemining.activities.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.google.accompanist.appcompattheme.AppCompatTheme
import java.util.Locale
import si.tellenia.livemining.R
import si.tellenia.livemining.components.iHelpButtonSmall

/**
 * Each callback is optional. A null callback leaves out its button, so callers choose which
 * actions appear.
 */
@Composable
private fun PendingFriendshipItem(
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
                    // The status line is shown only for a non-null statusId other than "active",
                    // compared case-insensitively. Otherwise only the name appears.
                    if (it.lowercase() != "active") {
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Without an icon name no image loads, but the description still
                            // shows.
                            statusIcon?.let {
                                AsyncImage(
                                    model = "https://icons.example/icons/sat/member/$it",
                                    contentDescription = null,
                                    modifier = Modifier.size(16.dp)
                                )
                            }
                            // This sentence-cases the description, for example "PENDING REQUEST"
                            // becomes "Pending request", with titlecasing in the default locale.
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
                // Buttons stack in the fixed order accept, add, remove.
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
    AppCompatTheme {
    }
}

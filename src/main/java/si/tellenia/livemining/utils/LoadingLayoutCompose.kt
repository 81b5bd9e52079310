/*
 * Draws a full-screen loading overlay: a dimmed backdrop that swallows touches, with a large
 * orange spinner and a white loading caption centred on it. A preview renders the overlay inside
 * the app's AppCompat theme.
 */
package si.tellenia.livemining.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.google.accompanist.appcompattheme.AppCompatTheme
import si.tellenia.livemining.R

@Composable
fun LoadingLayout() {
    // Column fills its whole parent so the overlay covers all content drawn beneath it; 0x80000000
    // is black at roughly half opacity, so the screen shows through dimmed.
    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
        modifier = Modifier
            .fillMaxSize()
            .background(Color(0x80000000))
            // Consumes clicks so the content underneath can't be touched while loading
            .clickable(onClick = {})
    ) {
        // No progress value is passed, so the spinner turns without end; its width is 70% of the
        // screen and aspectRatio(1f) makes its height equal, keeping the ring round.
        CircularProgressIndicator(
            color = colorResource(id = R.color.orange),
            strokeWidth = 18.dp,
            modifier = Modifier
                .fillMaxWidth(0.7f)
                .aspectRatio(1f)
        )
        // Caption sits 35dp below the spinner and takes its text from the loading_data string
        // resource.
        Text(
            text = stringResource(id = R.string.loading_data),
            color = Color.White, fontSize = 20.sp,
            modifier = Modifier.padding(top = 35.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
fun LoadingLayoutPreview() {
    // AppCompatTheme gives the preview the same theme as the running app.
    AppCompatTheme {
        LoadingLayout()
    }
}

package si.tellenia.livemining.activities.settings.clubs

import androidx.compose.runtime.Composable
import com.google.accompanist.appcompattheme.AppCompatTheme

/**
 * The theme the club previews render in: the app's AppCompat theme, as on the club screens.
 */
@Composable
fun MyAppTheme(content: @Composable () -> Unit) {
    AppCompatTheme(content = content)
}

package si.tellenia.livemining.activities.settings

import androidx.compose.runtime.Composable

/**
 * One shared holder, so every caller sees the same lambda.
 */
object ComposableSingletonsFriendSuggestionsListActivityKt {

  // Sample friend item with a no-op toggle handler
  internal var `lambda-1`: @Composable () -> Unit = {
    FriendItem("full name", true, ComposableSingletonsFriendSuggestionsListActivityKt1_1)
  }
}

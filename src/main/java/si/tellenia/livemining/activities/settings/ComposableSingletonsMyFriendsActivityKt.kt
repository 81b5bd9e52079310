/*
 * Holds one composable that draws a PendingFriendshipItem from fixed sample strings, three
 * do-nothing action objects, a null argument and "active".
 */
package si.tellenia.livemining.activities.settings

import androidx.compose.runtime.Composable

object ComposableSingletonsMyFriendsActivityKt {

  // Sample pending friendship item with no-op actions
  internal var `lambda-1`: @Composable () -> Unit = {
    PendingFriendshipItem("full name", "status desc", ComposableSingletonsMyFriendsActivityKt1_1, ComposableSingletonsMyFriendsActivityKt1_2, ComposableSingletonsMyFriendsActivityKt1_3, null, "active")
  }
}

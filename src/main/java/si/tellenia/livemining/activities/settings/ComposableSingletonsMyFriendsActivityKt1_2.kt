/*
 * Single-instance no-argument action doing nothing, used as PendingFriendshipItem's second
 * callback.
 */
package si.tellenia.livemining.activities.settings

object ComposableSingletonsMyFriendsActivityKt1_2 : Function0<Unit> {
    override fun invoke() {
    }
}

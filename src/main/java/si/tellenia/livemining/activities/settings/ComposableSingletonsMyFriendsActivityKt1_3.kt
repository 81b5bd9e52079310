/*
 * Single-instance no-argument action doing nothing, used as PendingFriendshipItem's third
 * callback.
 */
package si.tellenia.livemining.activities.settings

object ComposableSingletonsMyFriendsActivityKt1_3 : Function0<Unit> {
    override fun invoke() {
    }
}

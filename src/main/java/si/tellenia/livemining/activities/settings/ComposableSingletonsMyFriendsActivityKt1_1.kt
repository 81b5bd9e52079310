/*
 * Single-instance no-argument action doing nothing, used as PendingFriendshipItem's first
 * callback.
 */
package si.tellenia.livemining.activities.settings

object ComposableSingletonsMyFriendsActivityKt1_1 : Function0<Unit> {
    override fun invoke() {
    }
}

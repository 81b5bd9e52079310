/*
 * Single-instance Boolean handler that ignores its value and does nothing.
 */
package si.tellenia.livemining.activities.settings

object ComposableSingletonsFriendSuggestionsListActivityKt1_1 : Function1<Boolean, Unit> {
    override fun invoke(value: Boolean) {
    }
}

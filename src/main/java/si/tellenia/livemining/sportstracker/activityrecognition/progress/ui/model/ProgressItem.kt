/*
 * Immutable value holding one progress entry's creation time, amount, icon and description.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model

data class ProgressItem(
    val createdAt: Long,
    val amount: Double,
    val icon: String,
    val description: String
)

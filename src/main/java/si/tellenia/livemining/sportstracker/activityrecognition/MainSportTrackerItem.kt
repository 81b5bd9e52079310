/*
 * One menu row: a title resource, an icon resource and the action run on tap.
 */
package si.tellenia.livemining.sportstracker.activityrecognition

data class MainSportTrackerItem(val titleRes: Int, val iconRes: Int, val onClick: () -> Unit)

/*
 * Turns a ProgressApiItem, whose fields may be null, into a ProgressItem, passing createdAt,
 * amount, icon and description in that order.
 */
package si.tellenia.livemining.sportstracker.activityrecognition.progress.data

import si.tellenia.livemining.sportstracker.activityrecognition.progress.ui.model.ProgressItem

class ProgressItemMapper {

    /**
     * Missing values become 0 or an empty string.
     */
    fun fromApiToAppModel(item: ProgressApiItem) = ProgressItem(
        item.createdAt ?: 0L,
        item.amount ?: 0.0,
        item.icon.orEmpty(),
        item.description.orEmpty()
    )
}

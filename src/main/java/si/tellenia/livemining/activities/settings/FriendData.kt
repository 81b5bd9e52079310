package si.tellenia.livemining.activities.settings

import si.tellenia.livemining.models.Friend

/**
 * One row of the friends list and the buttons it offers: own friendships get remove, incoming
 * ones add, and pending requests accept as well.
 */
data class FriendData(
    val friend: Friend,
    val showAcceptButton: Boolean,
    val showAddButton: Boolean,
    val showRemoveButton: Boolean
)

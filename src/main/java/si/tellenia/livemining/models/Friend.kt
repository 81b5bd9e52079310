/*
 * Holds a friend's club, member, status and title data with a mutable selected flag. It is
 * Serializable, so it can be passed whole.
 */
package si.tellenia.livemining.models

import java.io.Serializable

data class Friend(
    var clubMemberId: String? = null,
    var clubId: Int?,
    var email:String?,
    var memberId: String?,
    var userId: String?,
    var name: String?,
    var statusDescription: String?,
    var statusIcon: String?,
    var statusName: String?,
    var statusId: String?,
    var surname: String?,
    var titleDescription: String?,
    var titleIcon: String?,
    var titleName: String?,
    var selected: Boolean = false
): Serializable {
    /**
     * Null parts become empty strings, and trim removes the leftover space, so a null surname
     * gives just the name.
     */
    val fullName: String
        get() = "${name ?: ""} ${surname ?: ""}".trim()

    override fun toString(): String {
        return "" + name + " " + statusId;
    }
}

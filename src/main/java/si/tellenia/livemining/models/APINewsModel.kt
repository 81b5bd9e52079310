/*
 * Subclasses ArrayList so that a news list is itself the collection; every item field is nullable,
 * and timestamps are kept as strings.
 */
package si.tellenia.livemining.models

class APINewsModel : ArrayList<APINewsModel.APINewsModelItem>() {
    data class APINewsModelItem(
        var createdAt: String?,
        var id: Int?,
        var language: String?,
        var published: Boolean?,
        var text: String?,
        var title: String?,
        var updatedAt: String?
    )
}

/*
 * Immutable record of one club type: identity, display text, icon, language and point value.
 */
package si.tellenia.livemining.models.club

data class APIClubTypeModel(
        val id: String,
        val name: String,
        val icon: String,

        val valuePoints: Double,
        val language: String,
        val description: String,
)

/*
 * Immutable value pairing a name with an email, compared by both.
 */
package si.tellenia.livemining.activities.settings

data class Contact(val name: String, val email: String)

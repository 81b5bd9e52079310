/*
 * Gson-readable response holding a message and a success flag.
 */
package si.tellenia.livemining.models.auth

data class APIForgotPassword(
    val message: String,
    val success: Boolean
)

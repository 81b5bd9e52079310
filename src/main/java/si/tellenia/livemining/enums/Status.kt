/*
 * Load states: Loading, Success and Error each fix their StatusState, and the last two carry
 * optional mutable text.
 */
package si.tellenia.livemining.enums

sealed class Status (val state: StatusState) {

    class Loading() : Status(StatusState.Loading)

    class Success(var message: String? = null) : Status(StatusState.Success)

    class Error(var error: String? = null) : Status(StatusState.Error)
}

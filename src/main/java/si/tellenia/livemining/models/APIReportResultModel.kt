/*
 * Holds a report outcome as an optional message and an optional success flag.
 */
package si.tellenia.livemining.models

data class APIReportResultModel(
    var message: String?,
    var success: Boolean?
)

/*
 * Holds a validation request id and a nullable list of fields, each carrying a name, status and
 * value.
 */
package si.tellenia.livemining.models.validation

data class APIPostValidationRequestModel(
    val validatableFields: List<ValidatableField>?,
    val validationRequestId: String?
) {
    data class ValidatableField(
        val fieldName: String?,
        val validationStatus: String?,
        val value: String?
    )
}

/*
 * Holds a validator response with user identity fields, validatable fields and a reassignable
 * request id.
 */
package si.tellenia.livemining.models.validation

data class APIValidatorResponse(
    val email: String?,
    val firstName: String?,
    val lastName: String?,
    val userId: String?,
    val validatableFields: List<ValidatableField>?,
    var validatorRequestId: String?
) {
    data class ValidatableField(
        val fieldName: String?,
        val validationStatus: String?,
        val value: String?
    ) {
        /**
         * Ends with a newline, so each field in a printed list ends its own line.
         */
        override fun toString(): String {
            return "$fieldName - $validationStatus - $value\n"
        }
    }

    /**
     * Omits userId and validatorRequestId.
     */
    override fun toString(): String {
        return "$email $firstName $lastName \n $validatableFields"
    }
}

/*
 * Holds a club's details with an optional nested membership record. Every field is nullable and
 * defaults to null, so an instance can be built from any subset of values, with absent ones left
 * null.
 */
package si.tellenia.livemining.models.club

import java.io.Serializable

/**
 * Implements java.io.Serializable so instances can go through Java object serialization, which
 * also writes out the membership field.
 */
data class APIClubModel(
    val activeMembership: Boolean? = null,
    val clubCategoryTypeDescription: String? = null,
    val clubCategoryTypeIcon: String? = null,
    val clubCategoryTypeId: String? = null,
    val clubId: Int? = null,
    val liveMiningCategoryDescription: String? = null,
    val liveMiningCategoryIcon: String? = null,
    val liveMiningCategoryId: String? = null,
    val icon: String? = null,
    val membership: Membership? = null,
    val name: String? = null,
    val statusDescription: String? = null,
    val statusIcon: String? = null,
    val statusId: String? = null
) : Serializable {

    /**
     * Must itself be Serializable, because serializing a club whose membership is non-null would
     * otherwise throw NotSerializableException.
     */
    data class Membership(
        val clubId: Int? = null,
        val email: String? = null,
        val titleId: String? = null,
        val memberId: String? = null,
        val name: String? = null,
        val statusDescription: String? = null,
        val statusIcon: String? = null,
        val statusId: String? = null,
        val statusName: String? = null,
        val surname: String? = null,
        val titleDescription: String? = null,
        val titleIcon: String? = null,
        val titleName: String? = null,
        val validationRequestId: String? = null
    ) : Serializable
}

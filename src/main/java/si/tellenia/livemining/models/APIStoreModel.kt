/*
 * Holds one store item as the API returns it, with every API field nullable.
 */
package si.tellenia.livemining.models

/**
 * Because selected is declared in the constructor, toggling it alters the instance's equals and
 * hashCode.
 */
data class APIStoreModel(
    val available: Boolean?,
    val basePrice: Double?,
    val createdAt: String?,
    val description: String?,
    val discountPointsRequirement: Double?,
    val discountedPrice: Double?,
    val image: String?,
    val language: String?,
    val name: String?,
    val priceUnit: String?,
    val shortDescription: String?,
    val stock: Int?,
    val storeItemId: Int?,
    val updatedAt: String?,

    var selected: Boolean = false
)

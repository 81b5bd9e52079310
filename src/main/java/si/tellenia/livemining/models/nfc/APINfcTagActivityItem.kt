/*
 * Gson-mapped record for one NFC tag activity entry with location, text and points; every field is
 * nullable and defaults to null.
 */
package si.tellenia.livemining.models.nfc

import com.google.gson.annotations.SerializedName

/**
 * SerializedName fixes each JSON key, so renaming a property keeps the wire format.
 */
data class APINfcTagActivityItem(
        @SerializedName("tagId") val tagId: String? = null,
        @SerializedName("latitude") val latitude: Double? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("description") val description: String? = null,
        @SerializedName("valuePoints") val valuePoints: Int? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("longitude") val longitude: Double? = null
)

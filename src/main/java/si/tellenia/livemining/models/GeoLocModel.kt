/*
 * Holds a geocoding result mapped from JSON through Gson annotations and turns it into readable
 * address text. getAddressText uses a preset addressLine if one exists. Otherwise it joins the
 * nested Address parts with ", ", skipping empty ones, and getStreetWithNumber supplies the first
 * part. The flat street, postalCode and city fields are never read here.
 */
package si.tellenia.livemining.models

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import org.apache.commons.lang3.builder.ToStringBuilder

class GeoLocModel {
    @SerializedName("place_id")
    var placeId: String? = null

    @SerializedName("display_name")
    var displayName: String? = null
    var address: Address? = null
    var message: String? = null
    var lat: Double? = null
    var lon: Double? = null
    var addressLine: String? = null
    var street: String? = null
    var postalCode: String? = null
    var city: String? = null

    class Address {
        var village: String? = null
        var town: String? = null
        var postcode: String? = null
        var country: String? = null
        var city: String? = null

        @SerializedName("road")
        var street: String? = null

        @SerializedName("house_number")
        var houseNumber: String? = null
        var name: String? = null
        override fun toString(): String {
            // Null fields print as the text "null", so this output is not meant for display.
            return "$houseNumber, $street, $village, $town $city, $postcode $country $name"
        }
    }

    fun getAddressText(): String {
        // A non-null addressLine wins even when it is empty; an empty addressLine yields "" rather
        // than built text.
        addressLine?.let {
            return addressLine!!
        }
        address?.let { address ->

            val sb = StringBuilder()
            // For street "Main", house number "5", postcode "1000" and no other parts, the result
            // is "Main 5, 1000".
            if (!TextUtils.isEmpty(getStreetWithNumber())) {
                sb.append(getStreetWithNumber())
            }
            if (!TextUtils.isEmpty(address.postcode)) {
                // The separator is added only after an earlier part, so the text never starts with
                // a comma.
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(address.postcode)
            }
            if (!TextUtils.isEmpty(address.town)) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(address.town)
            }
            if (!TextUtils.isEmpty(address.city)) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(address.city)
            }
            if (!TextUtils.isEmpty(address.country)) {
                if (sb.isNotEmpty()) sb.append(", ")
                sb.append(address.country)
            }
            return sb.toString()

        }

        // "-" appears only when address is null; an address whose parts are all empty returns "".
        return "-"
    }

    /**
     * The house number is added only after a non-empty street, so a number alone gives "".
     */
    fun getStreetWithNumber(): String {
        val sb = StringBuilder()
        address?.let { address ->

            if (!TextUtils.isEmpty(address.street)) {
                sb.append(address.street)
                if (!TextUtils.isEmpty(address.houseNumber)) {
                    sb.append(" ")
                    sb.append(address.houseNumber)
                }
            }
            return sb.toString()

        }
        return sb.toString()
    }

    fun hasLocation(): Boolean {
        // Both coordinates must be set; a value of 0.0 still counts as present.
        return lat != null && lon != null
    }

    /**
     * addressLine, street, postalCode and city are left out of this output.
     */
    override fun toString(): String {
        return ToStringBuilder(
            this
        )
            .append("placeId", placeId)
            .append("displayName", displayName)
            .append("address", address)
            .append("message", message)
            .append("lat", lat)
            .append("lon", lon)
            .toString()
    }
}

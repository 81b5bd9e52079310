/*
 * Serializable pair of a client GeoJSON id and its GeoJSON text, both nullable.
 */
package si.tellenia.livemining.models.sportstracker

import java.io.Serializable

data class APIGeoJSONData (
    val clientGeoJSONId: Int? = null,
    val geoJSON: String? = null) : Serializable

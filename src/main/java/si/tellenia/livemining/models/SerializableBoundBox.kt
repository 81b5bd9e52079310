/*
 * Serializable bounding box given by northeast and southwest latitude and longitude corners.
 */
package si.tellenia.livemining.models

import java.io.Serializable

data class SerializableBoundBox(
    val neLat: Double,
    val neLng: Double,
    val swLat: Double,
    val swLng: Double
) : Serializable

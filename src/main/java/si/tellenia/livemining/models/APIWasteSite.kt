/*
 * Describes one reported waste site: location, image, description and time, each nullable and
 * mutable.
 */
package si.tellenia.livemining.models

data class APIWasteSite(
    var wasteSiteId: String?,
    var description: String?,
    var image: String?,
    var latitude: Double?,
    var longitude: Double?,
    var timestamp: Long?,
    var geoAddress: String?
)

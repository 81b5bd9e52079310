/*
 * Forwards the newest fix of each fused location batch to the shared SportsTrackerRepository and
 * ignores batches that have no last location.
 */
package si.tellenia.livemining.services.sportstracker

import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationResult

import si.tellenia.livemining.repository.SportsTrackerRepository

class GPSTrackerLocationCallback(private val repository: SportsTrackerRepository) : LocationCallback() {

  override fun onLocationResult(locationResult: LocationResult) {
    super.onLocationResult(locationResult)
    locationResult.lastLocation?.apply { repository.storePoint(this) }
  }

}

// Stand-in for Google Play services fused location (not served here; needs a device with Play
// services).
package com.google.android.gms.location;

public abstract class LocationCallback {
    public void onLocationResult(LocationResult result) {
    }
}

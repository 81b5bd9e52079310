// Stand-in for Google Play services fused location (not served here; needs a device with Play
// services): the request settings the app sets.
package com.google.android.gms.location;

public class LocationRequest {
    public static final int PRIORITY_HIGH_ACCURACY = 100;

    int priority = PRIORITY_HIGH_ACCURACY;
    long intervalMillis;
    long fastestIntervalMillis;
    long maxWaitTimeMillis;
    float smallestDisplacementMeters;

    public LocationRequest setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    public LocationRequest setInterval(long millis) {
        intervalMillis = millis;
        return this;
    }

    public LocationRequest setFastestInterval(long millis) {
        fastestIntervalMillis = millis;
        return this;
    }

    public LocationRequest setMaxWaitTime(long millis) {
        maxWaitTimeMillis = millis;
        return this;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        smallestDisplacementMeters = meters;
        return this;
    }
}

// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): the activity type constants the app compares against.
package com.google.android.gms.location;

public class DetectedActivity {
    public static final int IN_VEHICLE = 0;
    public static final int ON_BICYCLE = 1;
    public static final int STILL = 3;
    public static final int TILTING = 5;
    public static final int WALKING = 7;
    public static final int RUNNING = 8;
}

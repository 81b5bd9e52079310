// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): the transition type constants.
package com.google.android.gms.location;

public class ActivityTransition {
    public static final int ACTIVITY_TRANSITION_ENTER = 0;
    public static final int ACTIVITY_TRANSITION_EXIT = 1;
}

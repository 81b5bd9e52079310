// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): no activity is detected on this host, so the request is taken and nothing more;
// a host or a test sends the app's PendingIntent broadcast with an ActivityTransitionResult.
package com.google.android.gms.location;

import android.app.PendingIntent;

public class ActivityRecognitionClient {
    ActivityRecognitionClient() {
    }

    public void requestActivityTransitionUpdates(ActivityTransitionRequest request, PendingIntent pendingIntent) {
    }
}

// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): hands out the client the app asks for transition updates.
package com.google.android.gms.location;

import android.content.Context;

public class ActivityRecognition {
    public static ActivityRecognitionClient getClient(Context context) {
        return new ActivityRecognitionClient();
    }
}

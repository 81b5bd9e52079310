// Stand-in for Google Play services' availability check (not served here; needs a device with Play
// services). mapbox-android-core asks it before choosing its Google location engine: it answers
// from whether the Play services package is installed, so a host without it gets Android's engine.
package com.google.android.gms.common;

import android.content.Context;
import android.content.pm.PackageManager;

public class GoogleApiAvailability {
    private static final GoogleApiAvailability INSTANCE = new GoogleApiAvailability();

    public static GoogleApiAvailability getInstance() {
        return INSTANCE;
    }

    /** 0 (success) when the Play services package is installed, else 1 (service missing). */
    public int isGooglePlayServicesAvailable(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}

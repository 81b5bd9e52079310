// Stand-in for Firebase Crashlytics (not served here; the maker's project keys are not
// available): reports go to the Android log.
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {
    private static final String TAG = "Crashlytics";
    private static final FirebaseCrashlytics INSTANCE = new FirebaseCrashlytics();

    private boolean collectionEnabled = true;

    public static FirebaseCrashlytics getInstance() {
        return INSTANCE;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    public void log(String message) {
        if (collectionEnabled) Log.i(TAG, message);
    }

    public void setCustomKey(String key, String value) {
        if (collectionEnabled) Log.i(TAG, "key " + key + " = " + value);
    }

    public void setUserId(String userId) {
        if (collectionEnabled) Log.i(TAG, "user " + userId);
    }
}

// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): a host or a test puts a result into an Intent under EXTRA_RESULT and broadcasts it.
package com.google.android.gms.location;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Parcels the events as a count, then each event's activity type, transition type and time. The
 * constructor takes events in any order, unlike Play services, which rejects a list not sorted by
 * elapsed time.
 */
public class ActivityTransitionResult implements Parcelable {
    public static final String EXTRA_RESULT = "com.google.android.location.internal.EXTRA_ACTIVITY_TRANSITION_RESULT";

    private final List<ActivityTransitionEvent> transitionEvents;

    public ActivityTransitionResult(List<ActivityTransitionEvent> transitionEvents) {
        this.transitionEvents = new ArrayList<>(transitionEvents);
    }

    public List<ActivityTransitionEvent> getTransitionEvents() {
        return transitionEvents;
    }

    public static boolean hasResult(Intent intent) {
        return intent != null && intent.hasExtra(EXTRA_RESULT);
    }

    @SuppressWarnings("deprecation")
    public static ActivityTransitionResult extractResult(Intent intent) {
        return hasResult(intent) ? intent.getParcelableExtra(EXTRA_RESULT) : null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(transitionEvents.size());
        for (ActivityTransitionEvent event : transitionEvents) {
            out.writeInt(event.getActivityType());
            out.writeInt(event.getTransitionType());
            out.writeLong(event.getElapsedRealTimeNanos());
        }
    }

    public static final Creator<ActivityTransitionResult> CREATOR = new Creator<ActivityTransitionResult>() {
        @Override
        public ActivityTransitionResult createFromParcel(Parcel in) {
            List<ActivityTransitionEvent> events = new ArrayList<>();
            for (int i = in.readInt(); i > 0; i--) {
                events.add(new ActivityTransitionEvent(in.readInt(), in.readInt(), in.readLong()));
            }
            return new ActivityTransitionResult(events);
        }

        @Override
        public ActivityTransitionResult[] newArray(int size) {
            return new ActivityTransitionResult[size];
        }
    };
}

// Stand-in for Google Play services activity recognition (not served here; needs a device with
// Play services): the transitions the app asks to be told of.
package com.google.android.gms.location;

import java.util.ArrayList;
import java.util.List;

public class ActivityTransitionRequest {
    private final List<ActivityTransition> transitions;

    public ActivityTransitionRequest(List<ActivityTransition> transitions) {
        this.transitions = new ArrayList<>(transitions);
    }
}

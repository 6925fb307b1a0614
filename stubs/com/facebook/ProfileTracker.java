// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Told of each change of the current profile once started. */
public abstract class ProfileTracker {
    private static final List<ProfileTracker> started = new ArrayList<ProfileTracker>();

    protected abstract void onCurrentProfileChanged(Profile oldProfile, Profile currentProfile);

    /**
     * Must be called; the SDK's constructor starts tracking on its own.
     */
    public void startTracking() {
        if (!started.contains(this)) {
            started.add(this);
        }
    }

    static void notifyChanged(Profile oldProfile, Profile currentProfile) {
        for (ProfileTracker tracker : new ArrayList<ProfileTracker>(started)) {
            tracker.onCurrentProfileChanged(oldProfile, currentProfile);
        }
    }
}

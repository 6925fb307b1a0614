// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import java.util.ArrayList;
import java.util.List;

/** Told of each change of the current access token once started. */
public abstract class AccessTokenTracker {
    private static final List<AccessTokenTracker> started = new ArrayList<AccessTokenTracker>();

    protected abstract void onCurrentAccessTokenChanged(AccessToken oldAccessToken,
            AccessToken currentAccessToken);

    /**
     * Tracking starts only here, while the SDK's constructor already starts it.
     */
    public void startTracking() {
        if (!started.contains(this)) {
            started.add(this);
        }
    }

    static void notifyChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
        for (AccessTokenTracker tracker : new ArrayList<AccessTokenTracker>(started)) {
            tracker.onCurrentAccessTokenChanged(oldAccessToken, currentAccessToken);
        }
    }
}

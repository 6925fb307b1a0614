// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

import android.content.Context;

/** The SDK's start. */
public final class FacebookSdk {
    private FacebookSdk() {
    }

    /** The in-memory SDK keeps no cache on the device, so there is nothing to load. */
    public static void sdkInitialize(Context applicationContext) {
    }
}

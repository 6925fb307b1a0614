// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.model;

import android.os.Bundle;

/** Content shared to a feed. */
public abstract class ShareContent implements ShareModel {
    private final Bundle parameters;

    protected ShareContent(Bundle parameters) {
        this.parameters = new Bundle(parameters);
    }

    @Override
    public Bundle getParameters() {
        return new Bundle(parameters);
    }
}

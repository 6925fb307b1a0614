// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.model;

import android.os.Bundle;

/** Content that can be shared or sent. */
public interface ShareModel {
    /** The content as Graph parameters. */
    Bundle getParameters();
}

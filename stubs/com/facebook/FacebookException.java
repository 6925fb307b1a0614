// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

/** A failure reported by the SDK. */
public class FacebookException extends RuntimeException {
    public FacebookException(String message) {
        super(message);
    }
}

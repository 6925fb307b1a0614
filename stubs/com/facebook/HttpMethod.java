// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

/** Graph request methods. */
public enum HttpMethod {
    GET,
    /**
     * The SDK also has DELETE.
     */
    POST
}

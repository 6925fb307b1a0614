// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook;

/** The outcome of a login or a dialog. */
public interface FacebookCallback<RESULT> {
    void onSuccess(RESULT result);

    void onCancel();

    void onError(FacebookException error);
}

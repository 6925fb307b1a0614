// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.share.model.ShareContent;

/** Shares content with no dialog: it is posted to the user's feed. */
public final class ShareApi {
    private ShareApi() {
    }

    public static void share(ShareContent content, final FacebookCallback<Sharer.Result> callback) {
        // Posts without checking the token, where the SDK reports an error unless it grants
        // publish_actions.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/feed", content.getParameters(),
                HttpMethod.POST, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            callback.onError(new FacebookException(response.getError().toString()));
                        } else {
                            callback.onSuccess(new Sharer.Result(response.getJSONObject().optString("id")));
                        }
                    }
                }).executeAsync();
    }
}

// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.widget;

import android.app.Activity;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.GameRequestContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The game request dialog: an ok stores the request under me/apprequests and sends it to its
 * "to" recipient, or else to the suggested ones.
 */
public class GameRequestDialog extends FacebookDialogBase<GameRequestContent, GameRequestDialog.Result> {
    private static final int REQUEST_CODE = 0xface + 4;

    /** A sent request. */
    public static final class Result {
        private final String requestId;
        private final List<String> requestRecipients;

        Result(String requestId, List<String> requestRecipients) {
            this.requestId = requestId;
            this.requestRecipients = requestRecipients;
        }

        public String getRequestId() {
            return requestId;
        }

        public List<String> getRequestRecipients() {
            return requestRecipients;
        }
    }

    public GameRequestDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected void send(GameRequestContent content, final FacebookCallback<Result> callback) {
        Bundle parameters = content.getParameters();
        String to = parameters.getString("to");
        ArrayList<String> suggestions = parameters.getStringArrayList("suggestions");
        // Recipients come from the content, not from a choice; in the SDK they are those the
        // person picked in the dialog.
        final List<String> recipients = to != null ? Collections.singletonList(to)
                : suggestions != null ? suggestions : Collections.<String>emptyList();
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/apprequests", parameters,
                HttpMethod.POST, new GraphRequest.Callback() {
                    @Override
                    public void onCompleted(GraphResponse response) {
                        if (response.getError() != null) {
                            callback.onError(new FacebookException(response.getError().toString()));
                        } else {
                            callback.onSuccess(new Result(response.getJSONObject().optString("id"), recipients));
                        }
                    }
                }).executeAsync();
    }
}

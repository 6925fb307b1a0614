// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.internal;

import android.app.Activity;
import android.content.Intent;

import com.facebook.CallbackManager;
import com.facebook.FacebookActivity;
import com.facebook.FacebookCallback;
import com.facebook.share.model.ShareModel;

/** A dialog: its screen, opened for a result, shows the content; the person's answer is acted on. */
public abstract class FacebookDialogBase<CONTENT extends ShareModel, RESULT> {
    private final Activity activity;
    private final int requestCode;
    private CONTENT shownContent;

    protected FacebookDialogBase(Activity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** An ok sends the shown content; anything else calls onCancel. */
    public void registerCallback(CallbackManager callbackManager, final FacebookCallback<RESULT> callback) {
        callbackManager.register(requestCode, new CallbackManager.ResultHandler() {
            @Override
            public void onResult(int resultCode, Intent data) {
                if (resultCode == Activity.RESULT_OK) {
                    send(shownContent, callback);
                } else {
                    callback.onCancel();
                }
            }
        });
    }

    public void show(CONTENT content) {
        shownContent = content;
        activity.startActivityForResult(
                new Intent(activity, FacebookActivity.class).putExtras(content.getParameters()), requestCode);
    }

    /** Sends the content once the person agreed, then calls back. */
    protected abstract void send(CONTENT content, FacebookCallback<RESULT> callback);
}

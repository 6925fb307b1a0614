// Stand-in for the Facebook SDK (com.facebook) and its Graph API server, which can't be reached
// here: accounts, tokens, profiles and the graph are kept in memory.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.FacebookCallback;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.ShareApi;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;

/** The share dialog: an ok shares the content as ShareApi does. */
public class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    private static final int REQUEST_CODE = 0xface + 1;

    public ShareDialog(Activity activity) {
        super(activity, REQUEST_CODE);
    }

    @Override
    protected void send(ShareContent content, FacebookCallback<Sharer.Result> callback) {
        ShareApi.share(content, callback);
    }
}

/*
 * Shares a link through a Facebook dialog: a JSON parameter string becomes ShareLinkContent, which
 * goes to SevenSocial.shareFB, and the callback's status and response are dispatched to AIR as
 * "shareFBLinkContentWithDialogCallback". Unlike the game request path, a JSON error does not end
 * the call; the share is still started, with null content.
 */
package com.renvorix.socialsdk.functions;

import android.net.Uri;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialRequestDelegate;
import com.facebook.share.model.ShareLinkContent;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class ShareFBLinkContentWithDialogFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        String paramsString = getStringFromFREObject(args[0]);

        ShareLinkContent lFBShareContent = null;
        // JSON Format
        JSONObject lJSON;
        try {
            lJSON = new JSONObject(paramsString);
            Log.i("lJSON.toString", lJSON.toString());

            ShareLinkContent.Builder builder = new ShareLinkContent.Builder();

            // optString yields an empty string for a missing key, so an absent title or
            // description is set as empty text rather than skipped.
            builder.setContentDescription(lJSON.optString("contentDescription"));
            builder.setContentTitle(lJSON.optString("contentTitle"));

            String contentURLString = lJSON.optString("contentURL");
            // An empty URL is skipped, so a missing contentURL leaves the link unset instead of
            // parsing an empty string; imageURL is handled the same way.
            if (contentURLString.length() > 0) {
                builder.setContentUrl(Uri.parse(contentURLString));
            }

            String imageURLString = lJSON.optString("imageURL");
            if (imageURLString.length() > 0) {
                builder.setImageUrl(Uri.parse(imageURLString));
            }

            lFBShareContent = builder.build();
        } catch (JSONException e1) {
            Log.i("ShareFBLinkContentWDF", "JSON error");
        }

        // The second argument is passed as true; lFBShareContent is still null here if the JSON
        // failed to parse.
        SevenSocial.shareFB(lFBShareContent, true, new SevenSocialRequestDelegate() {
            public void call(boolean pStatus, Object pResponse) {

                Log.i("RequestFBWithDialogF", pResponse != null ? pResponse.toString() : "");


                JSONObject resultJsonObject = new JSONObject();

                try {
                    resultJsonObject.put("status", pStatus);
                    if (pResponse != null) {
                        // The response object is put as it is; how it appears in the event text
                        // depends on its JSON conversion.
                        resultJsonObject.put("result", pResponse);
                    } else {
                        resultJsonObject.put("result", new HashMap());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AIRSevenSocialExtension.context.dispatchStatusEventAsync("shareFBLinkContentWithDialogCallback", resultJsonObject.toString());
            }
        });

        return null;
    }

}

/*
 * Asks SevenSocial to run requestToPublishOG and forwards only the outcome to AIR. The callback
 * ignores the response object: it sends the success flag with an empty map as result under the
 * event code "requestToPublishOGCallback", while the extension call itself returns null right
 * away.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialRequestDelegate;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class RequestToPublishOGFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        SevenSocial.requestToPublishOG(new SevenSocialRequestDelegate() {
            public void call(boolean pStatus, Object pResponse) {

                JSONObject resultJsonObject = new JSONObject();
                try {
                    resultJsonObject.put("status", pStatus);
                    // result is an empty map whatever pResponse holds, so listeners can rely only
                    // on status.
                    resultJsonObject.put("result", new HashMap());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AIRSevenSocialExtension.context.dispatchStatusEventAsync("requestToPublishOGCallback", resultJsonObject.toString());
            }
        });

        return null;
    }

}

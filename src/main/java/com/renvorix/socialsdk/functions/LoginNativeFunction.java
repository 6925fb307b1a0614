/*
 * Bridges an AIR extension call to the native login: it starts SevenSocial.loginNative with a
 * callback and returns null at once, so the outcome reaches ActionScript only as a later status
 * event. When the callback runs it reads SevenSocial's current status map, turns the "native" and
 * "facebook" entries into one JSON object, and dispatches that text with code
 * "loginNativeCallback" through the shared AIRSevenSocialExtension.context.
 */
package com.renvorix.socialsdk.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialConnectionDelegate;
import com.renvorix.socialsdk.SevenSocialStatusInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginNativeFunction extends BaseFunction {

    @SuppressWarnings("unchecked")
    @Override
    public FREObject call(FREContext context, FREObject[] args) {
        SevenSocial.loginNative(new SevenSocialConnectionDelegate() {
            public void call(HashMap<String, SevenSocialStatusInfo> pStatus) {

                // The delegate's own pStatus argument is not read; the status comes from
                // SevenSocial's map, and a null map means no event is dispatched at all.
                Map<String, SevenSocialStatusInfo> statusInfos = SevenSocial.getStatusInfos();

                if (statusInfos != null) {
                    SevenSocialStatusInfo lNative = statusInfos.get("native");
                    SevenSocialStatusInfo lFacebook = statusInfos.get("facebook");

                    JSONObject lNativeJsonObject = new JSONObject(lNative.getJSONFormatDictionnary());
                    JSONObject lFacebookJsonObject = new JSONObject(lFacebook.getJSONFormatDictionnary());

                    // Create JSONObject containing both status objects
                    JSONObject resultJsonObject = new JSONObject();

                    try {
                        // The event text nests both entries, e.g.
                        // {"native":{...},"facebook":{...}}, which the listener has to parse.
                        resultJsonObject.put("native", lNativeJsonObject);
                        resultJsonObject.put("facebook", lFacebookJsonObject);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    Log.i("LoginNativeFunction", "SEVEN_SOCIAL_LOGIN_NATIVE_FINISHED");
                    AIRSevenSocialExtension.context.dispatchStatusEventAsync("loginNativeCallback", resultJsonObject.toString());

                }
            }
        });

        // The AIR caller gets no value back; only the loginNativeCallback event carries the
        // result.
        return null;
    }

}

/*
 * Starts a Facebook logout through SevenSocial and reports its outcome to AIR as a status event.
 * Unlike the login path, the callback uses the status map it is handed: it turns the "native" and
 * "facebook" entries into JSON, nests them under those keys, and dispatches the text with code
 * "logoutFBCallback".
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

import org.json.JSONException;
import org.json.JSONObject;

public class LogoutFBFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        Log.i("LogoutFBFunction", "called");

        // The base class call runs before the logout is started; its effect is defined in
        // BaseFunction.
        super.call(context, args);

        SevenSocial.logoutFB(new SevenSocialConnectionDelegate() {
            public void call(HashMap<String, SevenSocialStatusInfo> pStatus) {

                SevenSocialStatusInfo lNative = pStatus.get("native");
                SevenSocialStatusInfo lFacebook = pStatus.get("facebook");

                JSONObject lNativeJsonObject = new JSONObject(lNative.getJSONFormatDictionnary());
                JSONObject lFacebookJsonObject = new JSONObject(lFacebook.getJSONFormatDictionnary());

                // Create JSONObject containing both status objects
                JSONObject resultJsonObject = new JSONObject();
                // A JSONException is only printed, so the event is still sent with whichever keys
                // were put before the failure.
                try {
                    resultJsonObject.put("native", lNativeJsonObject);
                    resultJsonObject.put("facebook", lFacebookJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AIRSevenSocialExtension.context.dispatchStatusEventAsync("logoutFBCallback", resultJsonObject.toString());

                Log.i("LogoutFBFunction", "SEVEN_SOCIAL_LOGOUT_FB_FINISHED");
            }
        });

        // The call returns before the logout completes; listeners must wait for logoutFBCallback.
        return null;
    }

}

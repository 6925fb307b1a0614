/*
 * Starts a native logout through SevenSocial and reports the result to AIR asynchronously. The
 * callback receives a status map, serializes its "native" and "facebook" entries, combines them
 * into one JSON object and dispatches that as "logoutNativeCallback"; the extension call itself
 * returns null straight away.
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

public class LogoutNativeFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        Log.i("LogoutNativeFunction", "called");

        // BaseFunction's call runs first, before SevenSocial.logoutNative is started.
        super.call(context, args);

        SevenSocial.logoutNative(new SevenSocialConnectionDelegate() {
            public void call(HashMap<String, SevenSocialStatusInfo> pStatus) {

                SevenSocialStatusInfo lNative = pStatus.get("native");
                SevenSocialStatusInfo lFacebook = pStatus.get("facebook");

                JSONObject lNativeJsonObject = new JSONObject(lNative.getJSONFormatDictionnary());
                JSONObject lFacebookJsonObject = new JSONObject(lFacebook.getJSONFormatDictionnary());

                // Create JSONObject containing both status objects
                JSONObject resultJsonObject = new JSONObject();
                // If a put fails the exception is only printed and the event goes out with the
                // keys added so far.
                try {
                    resultJsonObject.put("native", lNativeJsonObject);
                    resultJsonObject.put("facebook", lFacebookJsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The event is dispatched before the finished log line, so the log marks
                // completion after ActionScript has been notified.
                AIRSevenSocialExtension.context.dispatchStatusEventAsync("logoutNativeCallback", resultJsonObject.toString());

                Log.i("LogoutNativeFunction", "SEVEN_SOCIAL_LOGOUT_NATIVE_FINISHED");
            }
        });

        return null;
    }

}

/*
 * Posts to a Facebook graph path: the first argument is the path and the second a JSON object
 * whose entries become string parameters in a Bundle. SevenSocial.writeFB performs the write, and
 * its callback dispatches the success flag and the graph response body as "writeFBCallback".
 * Invalid parameter JSON ends the call with a log line and no write.
 */
package com.renvorix.socialsdk.functions;

import android.os.Bundle;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialRequestDelegate;
import com.facebook.GraphResponse;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class WriteFBFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        String graphPath = getStringFromFREObject(args[0]);
        String parametersString = getStringFromFREObject(args[1]);

        // Parameters Format
        Bundle parameters = new Bundle();
        try {
            JSONObject parametersJSONObject = new JSONObject(parametersString);
            Iterator<String> keys = parametersJSONObject.keys();

            while (keys.hasNext()) {
                String key = keys.next();
                // getString converts non-string values to text, so {"limit":5} becomes the
                // parameter "5" and a nested object becomes its JSON text.
                String value = parametersJSONObject.getString(key);
                parameters.putString(key, value);
            }
        } catch (JSONException e1) {
            Log.i("WriteFBFunction", "JSON error format");

            // writeFB is then never called, so no writeFBCallback event is sent for this call.
            return null;
        }

        SevenSocial.writeFB(graphPath, parameters, new SevenSocialRequestDelegate() {
            public void call(boolean pStatus, Object pResponse) {

                Log.i("WriteFBFunction", pResponse != null ? pResponse.toString() : "");

                // The delegate passes a plain Object, which is cast to GraphResponse to read its
                // JSON body.
                final GraphResponse graphResponse = (GraphResponse) pResponse;
                JSONObject resultJsonObject = new JSONObject();

                try {
                    resultJsonObject.put("status", pStatus);
                    if (graphResponse != null) {
                        // The body is nested as an object, and a null response gives an empty
                        // object, so result is present in both cases.
                        resultJsonObject.put("result", graphResponse.getJSONObject());
                    } else {
                        resultJsonObject.put("result", new JSONObject());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AIRSevenSocialExtension.context.dispatchStatusEventAsync("writeFBCallback", resultJsonObject.toString());
            }
        });

        return null;
    }

}

/*
 * Runs a Facebook graph query from the first AIR argument and reports the response back. The query
 * string goes to SevenSocial.queryFB with a callback; when it fires, the success flag and the
 * graph response's JSON body are wrapped as {"status": ..., "result": ...} and dispatched as
 * "queryFBCallback". Encoding or URL exceptions thrown while starting the query are printed and no
 * event follows.
 */
package com.renvorix.socialsdk.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialRequestDelegate;
import com.facebook.GraphResponse;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;

import org.json.JSONException;
import org.json.JSONObject;

public class QueryFBFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        final String queryString = getStringFromFREObject(args[0]);

        try {
            SevenSocial.queryFB(queryString, new SevenSocialRequestDelegate() {
                public void call(boolean pStatus, Object pResponse) {

                    Log.i("QueryFBFunction", pResponse != null ? pResponse.toString() : "");

                    // The delegate passes a plain Object, so it is cast to GraphResponse to read
                    // its JSON body.
                    final GraphResponse graphResponse = (GraphResponse) pResponse;
                    JSONObject resultJsonObject = new JSONObject();

                    try {
                        resultJsonObject.put("status", pStatus);
                        // With no response, result becomes an empty object so the event still
                        // carries a result key alongside status.
                        if (graphResponse != null) {
                            resultJsonObject.put("result", graphResponse.getJSONObject());
                        } else {
                            resultJsonObject.put("result", new JSONObject());
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    AIRSevenSocialExtension.context.dispatchStatusEventAsync("queryFBCallback", resultJsonObject.toString());
                }
            });
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        }

        // The query runs asynchronously; this null return does not reflect whether it succeeded.
        return null;
    }

}

/*
 * Builds a Facebook game request from a JSON parameter string, shows it through SevenSocial's
 * dialog, and reports the dialog outcome to AIR. Each field is read in its own try block, so a
 * missing or malformed field is logged and skipped while the rest still apply; only an unparsable
 * top-level string ends the call before any dialog. The callback turns the dialog result into the
 * request ID and recipient list and dispatches it as "requestFBWithDialogCallback".
 */
package com.renvorix.socialsdk.functions;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialRequestDelegate;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RequestFBWithDialogFunction extends BaseFunction {
    @Override
    public FREObject call(FREContext context, FREObject[] args) {

        // Get all args
        String paramsString = getStringFromFREObject(args[0]);

        GameRequestContent.Builder builder = new GameRequestContent.Builder();

        // JSON Format
        JSONObject lJSON;
        try {
            lJSON = new JSONObject(paramsString);
            Log.i("lJSON.toString", lJSON.toString());
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON error format - paramsString");

            // Malformed input produces neither a dialog nor a callback event.
            return null;
        }

        // actionType and filters share this try, so a missing actionType also skips reading
        // filters.
        try {
            // Action Type
            int actionTypeNum = lJSON.getInt("actionType");
            // actionType is 1-based with 0 meaning unset: a value n selects ActionType.values()[n
            // - 1], so 1 picks the first declared constant.
            if (actionTypeNum > 0) {
                GameRequestContent.ActionType[] enumActionType = GameRequestContent.ActionType.values();
                builder.setActionType(enumActionType[actionTypeNum - 1]);
            }

            // Filters
            int filterTypeNum = lJSON.getInt("filters");
            // Filters use the same 1-based mapping; 0 or a negative number leaves the builder's
            // default filter.
            if (filterTypeNum > 0) {
                GameRequestContent.Filters[] enumFilters = GameRequestContent.Filters.values();
                builder.setFilters(enumFilters[filterTypeNum - 1]);
            }
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON error format - types");
        }

        try {
            builder.setData(lJSON.getString("data"));
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing data");
        }
        try {
            builder.setMessage(lJSON.getString("message"));
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing message");
        }

        try {
            builder.setObjectId(lJSON.getString("objectId"));
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing objectId");
        }
        try {
            builder.setTitle(lJSON.getString("title"));
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing title");
        }
        try {
            JSONArray recipients = lJSON.getJSONArray("recipients");
            // Only the first recipient is used; an empty array throws JSONException and leaves the
            // recipient unset.
            builder.setTo(recipients.getString(0));
        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing recipients");
        }

        try {
            ArrayList<String> suggestions = new ArrayList<String>();

            // A missing key makes getJSONArray throw, so control jumps to the catch and
            // setSuggestions is not called.
            JSONArray jsonArray = lJSON.getJSONArray("recipientSuggestions");
            if (jsonArray != null) {
                for (int i = 0; i < jsonArray.length(); i++) {
                    suggestions.add(jsonArray.getString(i));
                }
            }

            builder.setSuggestions(suggestions);

        } catch (JSONException e1) {
            Log.i("RequestFBWithDialogF", "JSON missing recipientSuggestions");

        }

        GameRequestContent lFBRequestContent = builder.build();

        SevenSocial.requestFBWithDialog(lFBRequestContent, new SevenSocialRequestDelegate() {
            public void call(boolean pStatus, Object pResponse) {

                Log.i("RequestFBWithDialogF", pResponse != null ? pResponse.toString() : "");

                JSONObject resultJsonObject = new JSONObject();

                try {
                    resultJsonObject.put("status", pStatus);
                    if (pResponse != null) {

                        // A non-null response is the dialog's result; its request ID and recipient
                        // IDs are copied into json.
                        GameRequestDialog.Result result = (GameRequestDialog.Result) pResponse;

                        JSONObject json = new JSONObject();
                        try {

                            json.put("request", result.getRequestId());

                        } catch (JSONException e) {
                            Log.d("JSONException", e.toString());
                        }

                        // The recipient list becomes a JSON array, e.g. two IDs give ["id1","id2"]
                        // under "to".
                        JSONArray recipients = new JSONArray(result.getRequestRecipients());
                        try {
                            json.put("to", recipients);
                        } catch (JSONException e) {
                            Log.d("JSONException", e.toString());
                        }

                        // result holds json as a string rather than a nested object, so the event
                        // text carries it escaped, e.g.
                        // "result":"{\"request\":\"...\",\"to\":[...]}".
                        resultJsonObject.put("result", json.toString());
                    } else {
                        // Without a dialog result the result key holds an empty HashMap.
                        resultJsonObject.put("result", new HashMap());

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                AIRSevenSocialExtension.context.dispatchStatusEventAsync("requestFBWithDialogCallback", resultJsonObject.toString());
            }
        });
        return null;
    }

}

/*
 * Returns both connection statuses to AIR as one JSON string, {"native":{...},"facebook":{...}}.
 * It returns null when SevenSocial has no status map yet or when wrapping fails.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialStatusInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GetStatusInfosFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject lFREResult = null;
		
		Map<String, SevenSocialStatusInfo> statusInfos = SevenSocial.getStatusInfos();
		
		if(statusInfos != null) {
			// Both entries must exist in the map: a missing key yields null, and the dereference
			// that follows throws.
			SevenSocialStatusInfo lNative = statusInfos.get("native");
			SevenSocialStatusInfo lFacebook = statusInfos.get("facebook");
			
			JSONObject lNativeJsonObject = new JSONObject(lNative.getJSONFormatDictionnary());
			JSONObject lFacebookJsonObject = new JSONObject(lFacebook.getJSONFormatDictionnary());
			
			JSONObject resultJsonObject = new JSONObject();
			
			// If a put throws, the trace is printed and the partly filled object is still
			// returned.
			try
			{
				resultJsonObject.put("native", lNativeJsonObject);
				resultJsonObject.put("facebook", lFacebookJsonObject);
			} catch (JSONException e1)
			{
				e1.printStackTrace();
			}
			
			try
			{
				lFREResult = FREObject.newObject(resultJsonObject.toString());
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		
		return lFREResult;
	}

}

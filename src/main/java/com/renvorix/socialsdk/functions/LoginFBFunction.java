/*
 * Starts the Facebook login from AIR and returns null at once. When SevenSocial reports the
 * outcome, the delegate builds {"native":{...},"facebook":{...}} from the received statuses. It
 * then dispatches that JSON as a "loginFBCallback" status event through the extension's shared
 * context.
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

public class LoginFBFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i("LoginFBFunction", "called");
		// Base class handling runs first, as in the initialize functions.
		super.call(context, args);
		
		SevenSocial.loginFB(new SevenSocialConnectionDelegate()
		{
			@Override
			public void call(HashMap<String, SevenSocialStatusInfo> pStatus)
			{
				// The native status is sent as well, so AIR receives both connection states after
				// a login. Both keys must be present in the map.
				SevenSocialStatusInfo lNative = pStatus.get("native");
				SevenSocialStatusInfo lFacebook = pStatus.get("facebook");
				
				JSONObject lNativeJsonObject = new JSONObject(lNative.getJSONFormatDictionnary());
				JSONObject lFacebookJsonObject = new JSONObject(lFacebook.getJSONFormatDictionnary());
				
				JSONObject resultJsonObject = new JSONObject();
				try
				{
					resultJsonObject.put("native", lNativeJsonObject);
					resultJsonObject.put("facebook", lFacebookJsonObject);
				} catch (JSONException e1)
				{
					e1.printStackTrace();
				}
				
				Log.i("LoginFBFunction", "SEVEN_SOCIAL_LOGIN_FB_FINISHED");
				String resultJSONString = resultJsonObject.toString();
				AIRSevenSocialExtension.context.dispatchStatusEventAsync("loginFBCallback", resultJSONString);
			}
		});
		
		return null;
	}
}

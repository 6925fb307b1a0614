/*
 * Follows the same flow as the plain initialize function, but reads a third argument as a delay
 * and passes it to SevenSocial.initializeWithDelay. The delegate builds its JSON from the status
 * map it receives, not from SevenSocial's stored statuses. It dispatches an "initializeCallback"
 * event just like the plain variant, so AIR receives the same event code from either call. Log
 * lines reuse the "InitializeFunction" tag.
 */
package com.renvorix.socialsdk.functions;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialConnectionDelegate;
import com.renvorix.socialsdk.SevenSocialFacebookSettings;
import com.renvorix.socialsdk.SevenSocialGGSettings;
import com.renvorix.socialsdk.SevenSocialStatusInfo;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class InitializeWithDelayFunction extends BaseFunction
{
	// The session receiver of the last call, unregistered before the next call registers its own
	private static BroadcastReceiver receiver;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i("InitializeFunction", "called");
		
		super.call(context, args);

		// Arguments are the JSON settings strings for native services and Facebook, then the delay
		String lNativeInfos = getStringFromFREObject(args[0]);
		String lFBInfos = getStringFromFREObject(args[1]);
		String delayString = getStringFromFREObject(args[2]);
		
		// Any text that is not a plain integer, including a null string, falls back to 0: "1500"
		// gives 1500, while "1.5" or "abc" gives 0. Negative values such as "-3" pass through
		// unchanged.
		int delay = 0;
		try {
			delay = Integer.parseInt(delayString);
		} catch (NumberFormatException e) {
			delay = 0;
		}
		
		// Each constructor catches its own JSON errors and deactivates that service, so bad
		// settings never abort the call.
		SevenSocialGGSettings lGG = new SevenSocialGGSettings(lNativeInfos);
		SevenSocialFacebookSettings lFB = new SevenSocialFacebookSettings(lFBInfos);

		Activity activity = context.getActivity();
		
		Log.i("InitializeFunction", "activity: " + activity.getLocalClassName());
		IntentFilter filter = new IntentFilter("SEVEN_SOCIAL_SESSION_UPDATED");
		// The receiver only logs; the one of an earlier call is replaced.
		if(receiver != null)
			LocalBroadcastManager.getInstance(activity).unregisterReceiver(receiver);
		receiver = new BroadcastReceiver()
		{	
			@Override
			public void onReceive(Context context, Intent intent)
			{
				Log.i("InitializeFunction", "SEVEN_SOCIAL_SESSION_UPDATED");
			}
		};
		// The receiver is registered before initialization starts, so session updates broadcast
		// during startup are also received.
		LocalBroadcastManager.getInstance(context.getActivity()).registerReceiver(receiver, filter);
		
		SevenSocial.initializeWithDelay(context.getActivity(), lGG, lFB, new SevenSocialConnectionDelegate()
			{
				@Override
				public void call(HashMap<String, SevenSocialStatusInfo> pStatus)
				{			
					// Both entries must be present in the map, since each is dereferenced without
					// a check.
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
					
					Log.i("InitializeFunction", "SEVEN_SOCIAL_INITIALIZE_FINISHED");
					String resultJSONString = resultJsonObject.toString();
					AIRSevenSocialExtension.context.dispatchStatusEventAsync("initializeCallback", resultJSONString);
				}
			}, delay);
		
		return null;
	}
}

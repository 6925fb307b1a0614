/*
 * Starts SevenSocial from AIR with two JSON settings strings and reports completion
 * asynchronously. The call parses the settings, replaces a static session receiver, then hands
 * SevenSocial a delegate. The function itself returns null, and the result arrives later as an
 * "initializeCallback" status event whose level is the JSON of both connection statuses. Each of
 * the two initialize function classes keeps its own static receiver, so the replacement only
 * covers repeat calls of the same class.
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
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class InitializeFunction extends BaseFunction
{
	// The session receiver of the last call, unregistered before the next call registers its own
	private static BroadcastReceiver receiver;

	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		Log.i("InitializeFunction", "called");
		
		// Runs the base class handling before the arguments are read.
		super.call(context, args);

		// Arguments are the JSON settings strings for native services and Facebook
		String lNativeInfos = getStringFromFREObject(args[0]);
		String lFBInfos = getStringFromFREObject(args[1]);
		
		// Malformed settings do not throw here: each constructor catches its JSON error and leaves
		// that service deactivated.
		SevenSocialGGSettings lGG = new SevenSocialGGSettings(lNativeInfos);
		SevenSocialFacebookSettings lFB = new SevenSocialFacebookSettings(lFBInfos);

		Activity activity = context.getActivity();
		
		Log.i("InitializeFunction", "activity: " + activity.getLocalClassName());
		// The receiver only logs session updates; the one of an earlier call is replaced.
		IntentFilter filter = new IntentFilter("SEVEN_SOCIAL_SESSION_UPDATED");
		// LocalBroadcastManager.getInstance returns one instance per application, so the earlier
		// receiver can be unregistered even when this call comes from another activity.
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
		LocalBroadcastManager.getInstance(context.getActivity()).registerReceiver(receiver, filter);
		
		SevenSocial.initialize(context.getActivity(), lGG, lFB, new SevenSocialConnectionDelegate()
			{
				@Override
				public void call(HashMap<String, SevenSocialStatusInfo> pStatus)
				{			
					// The delegate ignores pStatus and reads the statuses stored in SevenSocial
					// instead. When none are stored, no event is dispatched; when they are, both
					// "native" and "facebook" entries must be present.
					Map<String, SevenSocialStatusInfo> statusInfos = SevenSocial.getStatusInfos();
					
					if(statusInfos != null) {
						SevenSocialStatusInfo lNative = statusInfos.get("native");
						SevenSocialStatusInfo lFacebook = statusInfos.get("facebook");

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
						// The event goes through the extension's shared context, not through the
						// context passed to this call.
						AIRSevenSocialExtension.context.dispatchStatusEventAsync("initializeCallback", resultJSONString);
					}
				}
			});
		
		return null;
	}
}

/*
 * Bridges plugin-style calls to SevenSocial: initialize parses both settings strings, starts
 * SevenSocial, and routes the connection result back through proxyConnectionStatus. The field
 * callbackProxyHandlerName works as a one-request-at-a-time latch. setCallbackProxy claims it, and
 * each proxy method releases it by setting it back to null. A second initialize made before the
 * result arrives is therefore refused and only logged.
 */
package com.renvorix.socialsdk;

import android.app.Activity;
import android.util.Log;

import java.util.HashMap;

import org.json.JSONObject;

public class SevenSocialPlugin
{
	private final static String TAG = "SevenSocialPlugin";
	private String callbackNotifyHandlerName;
	private String callbackProxyHandlerName;
	
	/**
	 * Stores the name and returns true only when no earlier request still holds the latch;
	 * otherwise it leaves the stored name unchanged and returns false.
	 */
	private boolean setCallbackProxy(String pCallbackName)
	{
		boolean lret = false;
	
		if (callbackProxyHandlerName == null)
		{
			callbackProxyHandlerName = pCallbackName;
			lret = true;
		}
		else
		{
			Log.i(TAG, "SevenSocialUnityPlugin::setCallback::error::previous request still awaiting response");
		}
	
		return lret;
	}
	
	/**
	 * Builds {"native":{...},"facebook":{...}} from the status map. Both keys must be present,
	 * since each entry is dereferenced without a null check.
	 */
	protected JSONObject getJSONDictionnaryStatus(HashMap<String, SevenSocialStatusInfo> pStatus)
	{
		SevenSocialStatusInfo l_status_native = pStatus.get("native");
		SevenSocialStatusInfo l_status_fb = pStatus.get("facebook");
		HashMap<String, Object> l_native = l_status_native.getJSONFormatDictionnary();
		HashMap<String, Object> l_fb = l_status_fb.getJSONFormatDictionnary();
		
		HashMap<String, HashMap<String, Object>> lret = new HashMap<String, HashMap<String, Object>>();
		
		lret.put("native", l_native);
		lret.put("facebook", l_fb);
		
		return new JSONObject(lret);
	}
	
	protected void proxyConnectionStatus(HashMap<String, SevenSocialStatusInfo> pStatus)
	{		
		String lJSONResult = getJSONDictionnaryStatus(pStatus).toString();
		
		Log.i(TAG, "SevenSocialUnityPlugin::proxyConnectionStatus::" + lJSONResult);
		
		// Releasing the latch here lets the next request through.
		callbackProxyHandlerName = null;
	}
	
	protected void notifyConnectionStatus(HashMap<String, SevenSocialStatusInfo> pStatus)
	{
	}
	
	protected void proxyRequestResult(Boolean p_status, Object p_result)
	{
		callbackProxyHandlerName = null;
	}
	
	protected void proxyDialog()
	{
		callbackProxyHandlerName = null;
	}
	
	public void initialize(Activity pActivity, String pGGSettings, String pFBSettings, String pCallback)
	{
		Log.i(TAG, "SevenSocialPlugin::initialize");
	
		if (setCallbackProxy(pCallback))
		{
			SevenSocialGGSettings lGGs = new SevenSocialGGSettings(pGGSettings);
			SevenSocialFacebookSettings lFB = new SevenSocialFacebookSettings(pFBSettings);
	
			// The anonymous delegate captures this plugin, so the result reaches this instance's
			// latch.
			SevenSocial.initialize(pActivity, lGGs, lFB, new SevenSocialConnectionDelegate()
			{
				@Override
				public void call(HashMap<String, SevenSocialStatusInfo> pStatus)
				{
					proxyConnectionStatus(pStatus);
				}
			});
		}
		else
		{
			Log.i(TAG, "SevenSocialPlugin::Initialize::error");
		}
	}
}

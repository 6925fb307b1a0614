/*
 * Acts as the AIR native extension entry point: createContext stores the new context in a static
 * field that log reads, and dispose clears it.
 */
package com.renvorix.socialsdk;

import android.util.Log;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * SevenSocial AIR ANE
 */
public class AIRSevenSocialExtension implements FREExtension {
	public static AIRSevenSocialExtensionContext context;
	public static String TAG = "AirSevenSocial";
	private static Boolean PRINT_LOG = true;

	@Override
	public FREContext createContext(String extId) {
		context = new AIRSevenSocialExtensionContext();
		return context;
	}

	@Override
	public void dispose() {
		context = null;
	}

	@Override
	public void initialize() {
	}

	/**
	 * Writes to the Android log when PRINT_LOG is set, and forwards non-null messages to AIR as
	 * LOGGING events only while a context exists.
	 */
	public static void log(String pMsg) {
		if (PRINT_LOG)
			Log.d(TAG, String.valueOf(pMsg));
		if(context != null && pMsg != null)
			context.dispatchStatusEventAsync("LOGGING", pMsg);
	}
}

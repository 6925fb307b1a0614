package com.renvorix.socialsdk;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

/**
 * Helpers for the Google Play Games services connection.
 */
public class SevenSocialUtils {
	private static final String TAG = "SevenSocialUtils";

	/**
	 * Attempts to resolve a connection failure by starting the result's resolution for the given
	 * request code.
	 * @return true when a resolution was started; false when there is none, or when starting it
	 * failed and the client connects again
	 */
	public static boolean resolveConnectionFailure(Activity pActivity, GoogleApiClient pClient,
			ConnectionResult pResult, int pRequestCode) {
		// Nothing is started and no reconnect is made; the caller decides what follows.
		if (!pResult.hasResolution()) {
			Log.i(TAG, "resolveConnectionFailure::no resolution::" + pResult);
			return false;
		}
		try {
			// The outcome reaches the activity's onActivityResult under pRequestCode.
			pResult.startResolutionForResult(pActivity, pRequestCode);
			return true;
		} catch (IntentSender.SendIntentException e) {
			// The resolution intent was cancelled: try connecting again.
			Log.i(TAG, "resolveConnectionFailure::connect again");
			// The client is told to connect, yet false is returned because no resolution is under
			// way.
			pClient.connect();
			return false;
		}
	}
}

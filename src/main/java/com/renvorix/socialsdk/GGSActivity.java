package com.renvorix.socialsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.renvorix.socialsdk.SevenSocial.ConnectionStatus;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.GamesActivityResultCodes;

/**
 * Android activity allowing to handle game services library
 * This is essential for google services
 * 
 */
public class GGSActivity extends Activity 
implements GoogleApiClient.ConnectionCallbacks,
GoogleApiClient.OnConnectionFailedListener{
	private static final String TAG = "GGSActivity";
	/**
	 * Request code for the native Games screens; when one closes, nativeDialogCloseHandler is
	 * called.
	 */
	public final int NATIVE_DIALOG_CLOSE = 9002;

	// Client used to interact with Google APIs.
	private GoogleApiClient mGoogleApiClient;

	// Are we currently attempting to log in the user ?
	private boolean mAttemptToLogin = false;

	// Is login in (or creating session) current ?
	private boolean mWaitForLogin = false;

	// Are we currently resolving a connection failure?
	private boolean mResolvingConnectionFailure = false;

	// Request code used to invoke sign in user interactions.
	private static final int RC_SIGN_IN = 9001;

	// Type of the activity !
	private SevenSocialMgr.GGSActivityType mType;

	/***********************************************************************
	 * 
	 * 		ACTIVITIES LIFE CYCLE FUNCTIONS
	 * 
	 ***********************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.i(TAG,"onCreate::type::");

		// GOOGLE SERVICES !
		mType = (SevenSocialMgr.GGSActivityType)getIntent().getSerializableExtra("type");	
		
		//Initialise google services client (if necessary)
		if(mType == SevenSocialMgr.GGSActivityType.INITIALIZE
			|| mType == SevenSocialMgr.GGSActivityType.LOGIN) {
			
			// INITIALIZE and LOGIN build a fresh client; every other type reuses the manager's
			// client, which must already exist.
			mGoogleApiClient = new GoogleApiClient.Builder(SevenSocialMgr.getInstance().getParentActivity())
					.addApi(Games.API).addScope(Games.SCOPE_GAMES)
					.addConnectionCallbacks(this)
					.addOnConnectionFailedListener(this).build();
		}
		else { //Already existing session of google services client
			mGoogleApiClient = SevenSocialMgr.getInstance().getGoogleApiClient();
		}

		if(mType == SevenSocialMgr.GGSActivityType.INITIALIZE) {
			//Create session of Google Play Services !
			mGoogleApiClient.connect();
		}
		else if(mType == SevenSocialMgr.GGSActivityType.LOGIN) {
			// These flags tell a login connection apart from an initialize connection in the
			// callbacks.
			mAttemptToLogin = true; // the next connection will be a loggin !
			mWaitForLogin = true;
			mResolvingConnectionFailure = false;
			mGoogleApiClient.connect();
		}
		else if (mType == SevenSocialMgr.GGSActivityType.LOGOUT) {
			//logout and back to the main activity
			if(mGoogleApiClient != null && mGoogleApiClient.isConnected()) {
				Games.signOut(mGoogleApiClient);
				mGoogleApiClient.disconnect();
			}
			SevenSocialMgr.getInstance().loginNativeHandler(ConnectionStatus.SESSION_EMPTY, null);
			finish();
		}
		//Still a session of google services !
		else {
			Intent lIntent = null;

			if(mType == SevenSocialMgr.GGSActivityType.HOME) {
				lIntent = Games.getSettingsIntent(mGoogleApiClient);
			}
			else if(mType == SevenSocialMgr.GGSActivityType.ACHIEVEMENTS) {
				// launch the default Google Play Services achievements UI
				lIntent = Games.Achievements.getAchievementsIntent(mGoogleApiClient);
			}
			else {
				// launch the default Google Play Services leaderboard UI
				lIntent = Games.Leaderboards.getLeaderboardIntent(mGoogleApiClient, 
						SevenSocialMgr.getInstance().getGGSettings().getLeaderboardId());
			}

			// Each UI screen reports back through NATIVE_DIALOG_CLOSE in onActivityResult.
			startActivityForResult(lIntent, NATIVE_DIALOG_CLOSE);
		}
	}


	@Override
	protected void onStart() {
		Log.d(TAG, "onStart");
		super.onStart();
	}

	@Override
	protected void onActivityResult(int requestCode, int responseCode, Intent intent) {

		Log.d(TAG, "onActivityResult, responseCode=" + responseCode + ", intent=" + intent);
		// A successful sign-in reconnects, and onConnected then reports the session.
		if (requestCode == RC_SIGN_IN) {
			Log.d(TAG, "onActivityResult with requestCode == RC_SIGN_IN, responseCode=" + responseCode + ", intent=" + intent);
			mAttemptToLogin = false;
			mResolvingConnectionFailure = false;
			if (responseCode == RESULT_OK) {
				mGoogleApiClient.connect();
			} else if (responseCode == GamesActivityResultCodes.RESULT_SIGN_IN_FAILED) {
				// Sign in failed, returning SESSION_EMPTY
				Log.d(TAG, "onActivityResult loginNativeHandler");
				SevenSocialMgr.getInstance().loginNativeHandler(ConnectionStatus.SESSION_EMPTY, null);
			} else {
				Log.d(TAG, "onActivityResult loginNativeHandler");
				SevenSocialMgr.getInstance().loginNativeHandler(ConnectionStatus.SESSION_EMPTY, null);
			}
		} else if (requestCode == NATIVE_DIALOG_CLOSE) {
			SevenSocialMgr.getInstance().nativeDialogCloseHandler();
		}

		// Finishes after every result; after a RESULT_OK sign-in, onConnected reports the session
		// of the reconnect.
		finish();
	}

	/***********************************************************************
	 * 
	 * 		CONNECTION CALLBACKS + FAILURES 
	 * 
	 ***********************************************************************/
	/**
	 * Called when we establish a connection to the Google Play services.
	 * Notifies the login or initialization handler of the connected session.
	 */
	@Override
	public void onConnected(Bundle connectionHint) {
		Log.i(TAG, "GoogleApiClient connected");
		// Routes the connected session to the login or initialize handler, depending on how the
		// activity was started.
		if(mWaitForLogin) {
			SevenSocialMgr.getInstance().loginNativeHandler(ConnectionStatus.SESSION_CONNECTED, mGoogleApiClient);
		}
		else {
			SevenSocialMgr.getInstance().initializeNativeHandler(ConnectionStatus.SESSION_CONNECTED, mGoogleApiClient);
		}
		finish();
	}


	@Override
	public void onConnectionFailed(ConnectionResult result) {
		Log.d(TAG, "onConnectionFailed() called, result: " + result);
		// Ignores failures while a sign-in resolution is still pending, so only one resolution is
		// started.
		if (mResolvingConnectionFailure) {
			// Already resolving
			Log.d(TAG, "onConnectionFailed() ignoring connection failure; already resolving.");
		} 
		else if(mAttemptToLogin) {
			// The flag is cleared before resolving, so only one resolution is attempted for each
			// login.
			mAttemptToLogin = false;

			//Sign in was not successful
			//Attempt to resolve any connection failures using the connection results
			mResolvingConnectionFailure = SevenSocialUtils.resolveConnectionFailure(this, mGoogleApiClient, result, RC_SIGN_IN);
		}
		else {
			//The connection attempt went wrong outside of a login
			// return an empty session
			SevenSocialMgr.getInstance().initializeNativeHandler(ConnectionStatus.SESSION_EMPTY, null);
			finish();
		}
	}


	@Override
	public void onConnectionSuspended(int cause) {
		Log.i(TAG, "GoogleApiClient connection suspended");
		// reset session
		SevenSocialMgr.getInstance().initializeNativeHandler(ConnectionStatus.SESSION_EMPTY, null);
		finish();
	}
}

/*
 * Shows the Facebook login screen in its own activity. The intent supplies the settings,
 * FBActivity.onStart triggers launchDialog once, and FBActivity forwards the result to
 * SevenSocialMgr.
 */
package com.renvorix.socialsdk;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.facebook.login.LoginManager;

import java.util.ArrayList;

/**
 * Android activity allowing to display the login dialog of Facebook
 * 
 * This is necessary because of the callback to the activity
 */
public class FBLoginActivity extends FBActivity {

    private static final String TAG = "FBLoginActivity";
    private SevenSocialFacebookSettings mFBSettings;

    
    /***********************************************************************
     * 
     * 		ACTIVITIES LIFE CYCLE FUNCTIONS
     * 
     ***********************************************************************/
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Log.i(TAG,"onCreate ");
        // The settings must be in the intent under the settings key. launchDialog can rely on them
        // because onStart follows onCreate.
        mFBSettings = (SevenSocialFacebookSettings)getIntent().getSerializableExtra("settings");
    }

    @Override
    protected void launchDialog() {
        // The superclass sets hasDialogDisplayed first, so a later onStart does not start a second
        // login.
        super.launchDialog();

        Log.i(TAG,"launchDialog");
        ArrayList<String> lPermissions = mFBSettings.getPermissions();
        // A list containing publish_actions uses publish-permission login with the whole list;
        // otherwise, including when the list is null, read-permission login is used.
        if(lPermissions != null && lPermissions.contains("publish_actions")) {
        	Log.i(TAG,"launchDialog with publish permissions");
        	LoginManager.getInstance().logInWithPublishPermissions(this, lPermissions);
        }
        else {
        	Log.i(TAG,"launchDialog with read permissions");
        	LoginManager.getInstance().logInWithReadPermissions(this, lPermissions);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        Log.i(TAG,"onActivityResult::finish");
        super.onActivityResult(requestCode, responseCode, data);
    }
}

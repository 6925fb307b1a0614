package com.renvorix.socialsdk;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

/**
 * Android activity allowing to display Facebook dialogs
 * 
 * This is necessary because of the callback to the activity
 */
public class FBActivity extends Activity {

    /**
     * Base activity for Facebook dialogs: the SDK reports its result through onActivityResult, so
     * a host activity is needed to receive it.
     */
    private static final String TAG = "FBActivity";
    private boolean hasDialogDisplayed;
    
    /***********************************************************************
     * 
     * 		ACTIVITIES LIFE CYCLE FUNCTIONS
     * 
     ***********************************************************************/

    @Override
    protected void onStart() {
        super.onStart();
        Log.i(TAG,"onStart " );
        // onStart runs again when the dialog returns, so the flag keeps the dialog from being
        // launched twice.
        if (!hasDialogDisplayed) {
            launchDialog();
        }
    }

    // TO OVERWRITE METHOD !
    protected void launchDialog() {
        hasDialogDisplayed = true;
    }

    @Override
    protected void onActivityResult(int requestCode, int responseCode, Intent data) {
        super.onActivityResult(requestCode, responseCode, data);
        Log.i(TAG, "onActivityResult");
        
        // Hands the result to the manager, then finishes; every dialog is one-shot.
        SevenSocialMgr.getInstance().fbActivityResult(requestCode, responseCode, data);
        
        finish();
    }

}

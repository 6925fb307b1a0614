package com.renvorix.socialsdk;

import android.util.Log;

import com.facebook.share.model.GameRequestContent;
import com.facebook.share.widget.GameRequestDialog;

/**
 * Android activity allowing to show the Facebook Message request Dialog
 * 
 * This is necessary because of the callback to the activity
 */
public class FBRequestActivity extends FBActivity {
	private static final String TAG = "FBRequestActivity";

	@Override
	protected void launchDialog() {
		super.launchDialog();

		Log.i(TAG,"launchDialog ");
		
		GameRequestDialog lDialog = new GameRequestDialog(this);
		
    	// The callback must be registered before show so that the result reaches the manager.
    	SevenSocialMgr.getInstance().fbRegisterCallback(lDialog);
        
        // The manager's current model must be a GameRequestContent, or the cast fails.
        lDialog.show((GameRequestContent)SevenSocialMgr.getInstance().fbGetCurrentShareModel());
	}
}

package com.renvorix.socialsdk;

import android.util.Log;

import com.facebook.share.model.ShareContent;
import com.facebook.share.widget.ShareDialog;

/**
 * Android activity allowing to show the Facebook Share Dialog
 * 
 * This is necessary because of the callback to the activity
 */
public class FBShareActivity extends FBActivity {
	private static final String TAG = "FBShareActivity";

	@SuppressWarnings("rawtypes")
	@Override
	protected void launchDialog() {
		super.launchDialog();

		Log.i(TAG,"launchDialog ");
		
        ShareDialog lShareDialog = new ShareDialog(this);
        
    	// The callback is registered before show so that the share result is delivered.
    	SevenSocialMgr.getInstance().fbRegisterCallback(lShareDialog);
    	
        // The current model must be ShareContent.
        lShareDialog.show((ShareContent)SevenSocialMgr.getInstance().fbGetCurrentShareModel());
        
	}
}

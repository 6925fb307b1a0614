/*
 * Called from AIR, this opens the native leaderboard and returns null at once. When the screen
 * closes, it dispatches a status event with code "displayNativeLeaderboardCallback" and an empty
 * level through the extension's shared context.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.AIRSevenSocialExtension;
import com.renvorix.socialsdk.SevenSocial;
import com.renvorix.socialsdk.SevenSocialDialogCloseDelegate;

public class DisplayNativeLeaderboardFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		SevenSocial.displayNativeLeaderboard(new SevenSocialDialogCloseDelegate() {

			@Override
			public void call()
			{
				AIRSevenSocialExtension.context.dispatchStatusEventAsync("displayNativeLeaderboardCallback", "");
			}
		});
		return null;
	}
}

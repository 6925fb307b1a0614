/*
 * Exposes the library to ActionScript. getFunctions maps each name the AIR side calls to the
 * FREFunction that handles it, and dispose detaches this context from the static field that
 * AIRSevenSocialExtension.log uses to send events.
 */
package com.renvorix.socialsdk;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.renvorix.socialsdk.functions.DisplayNativeAchievementFunction;
import com.renvorix.socialsdk.functions.DisplayNativeHomeFunction;
import com.renvorix.socialsdk.functions.DisplayNativeLeaderboardFunction;
import com.renvorix.socialsdk.functions.GetInfosFBFunction;
import com.renvorix.socialsdk.functions.GetInfosNativeFunction;
import com.renvorix.socialsdk.functions.GetLastDeepLinkFunction;
import com.renvorix.socialsdk.functions.GetStatusInfosFunction;
import com.renvorix.socialsdk.functions.InitializeFunction;
import com.renvorix.socialsdk.functions.InitializeWithDelayFunction;
import com.renvorix.socialsdk.functions.IsAllowedToPublishOGFunction;
import com.renvorix.socialsdk.functions.IsInitializedFunction;
import com.renvorix.socialsdk.functions.LoginFBFunction;
import com.renvorix.socialsdk.functions.LoginNativeFunction;
import com.renvorix.socialsdk.functions.LogoutFBFunction;
import com.renvorix.socialsdk.functions.LogoutNativeFunction;
import com.renvorix.socialsdk.functions.QueryFBFunction;
import com.renvorix.socialsdk.functions.RequestFBWithDialogFunction;
import com.renvorix.socialsdk.functions.RequestToPublishOGFunction;
import com.renvorix.socialsdk.functions.SetGlobalScoreFunction;
import com.renvorix.socialsdk.functions.ShareFBLinkContentWithDialogFunction;
import com.renvorix.socialsdk.functions.UnlockAchievementFunction;
import com.renvorix.socialsdk.functions.WriteFBFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * SevenSocialExtension AIR Context
 */
public class AIRSevenSocialExtensionContext extends FREContext {
	@Override
	public void dispose() {
		// Clearing the shared field stops log from dispatching LOGGING events to a context that is
		// no longer usable.
		AIRSevenSocialExtension.context = null;
	}

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new function objects is built on each call. The 22 keys are all distinct,
		// so no put overwrites another, and a key must exactly match the name the ActionScript
		// side passes.
		Map<String, FREFunction> snsMap = new HashMap<String, FREFunction>();
		
		//initialisation
		snsMap.put("initialize", new InitializeFunction());
		snsMap.put("initializeWithDelay", new InitializeWithDelayFunction());
		snsMap.put("getStatusInfos", new GetStatusInfosFunction());
		
		//AIR and JVM functions
		snsMap.put("loginNative", new LoginNativeFunction());
		snsMap.put("logoutNative", new LogoutNativeFunction());
		snsMap.put("getInfosNative", new GetInfosNativeFunction());
		snsMap.put("loginFB", new LoginFBFunction());
		snsMap.put("logoutFB", new LogoutFBFunction());
		snsMap.put("requestFBWithDialog", new RequestFBWithDialogFunction());
		snsMap.put("shareFBLinkContentWithDialog",
				new ShareFBLinkContentWithDialogFunction());
		snsMap.put("isAllowedToPublishOG", new IsAllowedToPublishOGFunction());
		snsMap.put("getInfosFB", new GetInfosFBFunction());
		snsMap.put("setGlobalScore", new SetGlobalScoreFunction());
		snsMap.put("unlockAchievement", new UnlockAchievementFunction());
		snsMap.put("displayNativeLeaderboard",
				new DisplayNativeLeaderboardFunction());
		// Registered without the final s of SevenSocial.displayNativeAchievements, which it
		// calls.
		snsMap.put("displayNativeAchievement",
				new DisplayNativeAchievementFunction());
		snsMap.put("displayNativeHome", new DisplayNativeHomeFunction());
		snsMap.put("isInitialized", new IsInitializedFunction());
		snsMap.put("getLastDeepLink", new GetLastDeepLinkFunction());
		// queryFB, writeFB and requestToPublishOG are added last, but insertion order has no
		// effect on HashMap lookup.
		snsMap.put("queryFB", new QueryFBFunction());
		snsMap.put("writeFB", new WriteFBFunction());
		snsMap.put("requestToPublishOG", new RequestToPublishOGFunction());
		// Each call builds its own map, so changes a caller makes to the returned map do not
		// affect later calls.
		return snsMap;
	}
}

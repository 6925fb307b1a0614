package com.renvorix.socialsdk;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.Profile;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareContent;
import com.google.android.gms.games.Player;

import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.util.Map;

/**
 * Main class of the Seven Social Library
 * This library is meant to have the main features which are generally needed
 * in the social networks for video games.
 * 
 * This library is not a library for all social networks.
 * Its features are limited to Google Game Services and Facebook library.
 */
@SuppressWarnings("deprecation")
public class SevenSocial {

	/**
	 * Set only by initialize or initializeWithDelay; before one of them runs, isInitialized is false,
	 * getLastDeepLink is null and every other call throws NullPointerException.
	 */
	private static SevenSocialMgr mgr;
	
	// Events from the sevenSocial sessions
	public static final String SEVEN_SOCIAL_SESSION_UPDATED = "SEVEN_SOCIAL_SESSION_UPDATED"; //Connection / logout success or failure
	
	// Status Session possible 
	public static enum ConnectionStatus {

		 SESSION_CONNECTED(1),
		 SESSION_EMPTY(0),
		 SESSION_UNAVAILABLE(-1);
		 
		 private int value;
		 
		 public int getValue() {
			 return value;
		 }
		 
		 private ConnectionStatus(int value) {
			 this.value=value;
		 }
		 
	}
	
	/*********************************************************************
	* 
	* 		FUNCTIONS
	* 			- Session management by the Game Services plateform (not only Google)
	* 			- Friend and user infos
	* 			- Achievements and leaderboard
	* 			
	***********************************************************************/
	/**
	 * Initialize the API
	 * @param pActivity
	 * @param pGGSettings
	 * @param pFBSettings
	 */
	public static void initialize(Activity pActivity, SevenSocialGGSettings pGGSettings,
			SevenSocialFacebookSettings pFBSettings, SevenSocialConnectionDelegate pCallback) {
		mgr = SevenSocialMgr.getInstance();
		mgr.initialize(pActivity, pGGSettings, pFBSettings, pCallback);
	}
	
	/**
	 * Initialize the API after a delay (in milli sec)
	 * @param pActivity
	 * @param pGGSettings
	 * @param pFBSettings
	 */
	public static void initializeWithDelay(Activity pActivity, SevenSocialGGSettings pGGSettings,
			SevenSocialFacebookSettings pFBSettings, SevenSocialConnectionDelegate pCallback, int pDelayMilliSec) {
		mgr = SevenSocialMgr.getInstance();
		mgr.initializeWithDelay(pActivity, pGGSettings, pFBSettings, pCallback, pDelayMilliSec);
	}
	
	/**
	 * @return the current status infos about the connection status
	 */
	public static Map<String,SevenSocialStatusInfo> getStatusInfos() {
		return mgr.getStatusInfos();
	}
	
	/*********************************************************************
	* 
	* 		NATIVE LOGIN PLATEFORM (GOOGLE / IOS / AMAZON...)
	* 			- Login to the plateform
	* 			- Logout (if the plateform allows to)
	* 			- Infos about the loggued user
	* 			
	***********************************************************************/
	/**
	 * Login 
	 */
	public static void loginNative(SevenSocialConnectionDelegate pCallback) {
		mgr.loginNative(pCallback);
	}
	/**
	 * Logout
	 */
	public static void logoutNative(SevenSocialConnectionDelegate pCallback) {
		mgr.logoutNative(pCallback);
	}
	/**
	 * Infos on the loggued account 
	 */
	public static Player getInfosNative() {
		return mgr.getInfosNative();
	}
	
	/***********************************************************************
	* 
	* 		FACEBOOK LOGIN FUNCTION
	* 			- Login / logout to/from facebook
	***********************************************************************/
	public static void loginFB(SevenSocialConnectionDelegate pCallback) {
		mgr.loginFB(pCallback);
	}
	public static void logoutFB(SevenSocialConnectionDelegate pCallback) {
		mgr.logoutFB(pCallback);
	}
	
	/***********************************************************************
	* 
	* 		FACEBOOK REQUEST
	* 			- send a message
	* 			
	***********************************************************************/
	public static void requestFBWithDialog(GameRequestContent pContent,
			SevenSocialRequestDelegate pCallback) {
		mgr.requestFBWithDialog(pContent, pCallback);
	}
	public static void shareFB(ShareContent pContent, boolean pWithDialog,
			SevenSocialRequestDelegate pCallback) {
		mgr.shareFB(pContent, pWithDialog, pCallback);
	}
	
	/***********************************************************************
	* 
	* 		FACEBOOK OPEN GRAPH POST FUNCTION
	* 			- Possibility to interact with the OG post API of Facebook
	* 			- Write
	* 			- Read
	***********************************************************************/
	public static boolean isAllowedToPublishOG() {
		return mgr.isAllowedToPublishOG();
	}
	public static void requestToPublishOG(SevenSocialRequestDelegate pCallback) {
		mgr.requestToPublishOG(pCallback);
	}
	public static void queryFB(String pQuery, SevenSocialRequestDelegate pCallback) throws UnsupportedEncodingException, MalformedURLException {
		mgr.queryFB(pQuery, pCallback);
	}
	public static void writeFB(String pGraphPath, Bundle pParameters, SevenSocialRequestDelegate pCallback) {
		mgr.writeFB(pGraphPath, pParameters, pCallback);
	}
	
	/**
	 * Facebook infos
	 * @return the Facebook profile
	 */
	public static Profile getInfosFB() {
		return mgr.getInfosFB();
	}
	
	/***********************************************************************
	* 
	* 		ACHIEVEMENTS / LEADERBOARDS
	* 			- send a new score
	* 			- unlock achievements
	* 			
	***********************************************************************/
	/**
	 * Send a new score for the leaderboard
	 * @param pScore
	 */
	public static void setGlobalScore(int pScore) {
		mgr.setGlobalScore(pScore);
	}
	/**
	 * Unlock the achievement and increment facebook graph if needed
	 * @param pSettings
	 */
	public static void unlockAchievement(SevenSocialAchievementsSettings pSettings) {
		mgr.unlockAchievement(pSettings);
	}
	
	/***********************************************************************
	* 
	* 		Dialog opened by android
	* 			- display the achievement dialogs
	* 			- display the leaderboard
	*
	***********************************************************************/
	/**
	 * Display the leaderboard dialog
	 */
	public static void displayNativeLeaderboard(SevenSocialDialogCloseDelegate pCallback) {
		mgr.displayNativeLeaderboard(pCallback);
	}
	
	/**
	 * Display the achievements dialog
	 */
	public static void displayNativeAchievements(SevenSocialDialogCloseDelegate pCallback) {
		mgr.displayNativeAchievements(pCallback);
	}
	
	/**
	 * Display the home dialog
	 */
	public static void displayNativeHome(SevenSocialDialogCloseDelegate pCallback) {
		mgr.displayNativeHome(pCallback);
	}
	
	/***********************************************************************
	* 
	* 		AIR/JAVA INTERFACE
	* 			- deepLink
	* 			
	***********************************************************************/
	/**
	 * Stat update: does nothing yet
	 */
	public static void updateStat(String pStatId, int pStatValue) {
	}
	
	/**
	 * @return if the seven social library is initialized
	 */
	public static boolean isInitialized() {
		return mgr != null && mgr.isInitialized();
	}
	
	/**
	 * @return the last deep link
	 */
	public static Uri getLastDeepLink() {
		return mgr != null ? mgr.getLastDeepLink() : null;
	}
}

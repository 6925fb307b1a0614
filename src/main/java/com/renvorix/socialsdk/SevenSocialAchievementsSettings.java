package com.renvorix.socialsdk;

/**
 * This class allows to have a unique id for both Google Services and Facebook Graph API
 * It is important to understand there will be no checks about the matching between
 * the 2.
 * Please do not implements anything knowing that !
 */
public class SevenSocialAchievementsSettings {
	private String id;
	private String facebook_url;
	
	//Unique ID of the achievements
	public String getId() {
		return id;
	}
	
	//Facebook achievement url graph API ! 
	public String getFacebookUrl() {
		return facebook_url;
	}
	
	//Constructor !
	public SevenSocialAchievementsSettings(String pId, String pUrl) {
		id = pId;
		facebook_url = pUrl;
	}
}

/*
 * Holds the native game-services settings, an activation flag and a leaderboard id, given directly
 * or parsed from JSON.
 */
package com.renvorix.socialsdk;

import android.app.Activity;
import android.util.Log;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class SevenSocialGGSettings implements Serializable
{
	private Activity activity;
	private Boolean activated;
	private String leaderboardId;
	
	public Boolean getActivated()
	{
		return this.activated;
	}
	
	public String getLeaderboardId()
	{
		return this.leaderboardId;
	}
	
	public SevenSocialGGSettings(Boolean pActivated, String pLeaderboardId)
	{
		this.activated = pActivated;
		this.leaderboardId = pLeaderboardId;
	}
	
	public SevenSocialGGSettings(String pJSON)
	{
		try
		{
			JSONObject lJSON = new JSONObject(pJSON);
			
			// Unlike the Facebook settings, "activated" is read as a number: 0 gives false, and
			// any other integer, such as 1 or 2, gives true.
			activated = lJSON.getInt("activated") != 0;
			leaderboardId = lJSON.getString("leaderboard_id");
		}
		catch (JSONException ex)
		{
			// After a parse error, leaderboardId may stay null.
			activated = false;
			Log.i("SevenSocialGGSettings", "JSON error format - Google Game Services deactivated");
		}
	}
}

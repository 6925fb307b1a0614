/*
 * Holds the Facebook settings used by the social layer: an activation flag, an app id and a
 * permission list. They are given directly or parsed from a JSON string in which "activated" is a
 * boolean and "permissions" is an array of strings.
 */
package com.renvorix.socialsdk;

import android.util.Log;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SevenSocialFacebookSettings implements Serializable
{
	private Boolean activated;
	private String app_id;
	private ArrayList<String> permissions;
	
	public Boolean getActivated()
	{
		return this.activated;
	}
	
	public String getAppId()
	{
		return this.app_id;
	}
	
	public ArrayList<String> getPermissions()
	{
		return this.permissions;
	}
	
	public SevenSocialFacebookSettings(Boolean pActivated)
	{
		this.activated = pActivated;
	}
	
	public SevenSocialFacebookSettings(Boolean pActivated, String pAppId, ArrayList<String> pPermissions)
	{
		this.activated = pActivated;
		this.app_id = pAppId;
		this.permissions = pPermissions;
	}
	
	/**
	 * Fields read before a failing key keep their values, and only activated is reset to false.
	 * Permissions stays null if parsing stops before the list is created.
	 */
	public SevenSocialFacebookSettings(String pJSON)
	{
		try
		{
			JSONObject lJSON = new JSONObject(pJSON);
			
			activated = lJSON.getBoolean("activated");
			app_id = lJSON.getString("app_id");
			JSONArray lPermissions = lJSON.getJSONArray("permissions");
			permissions = new ArrayList<String>();
			if (lPermissions != null)
			{
				for (int i = 0; i < lPermissions.length(); ++i)
				{
					permissions.add(lPermissions.getString(i));
				}
			}
		}
		catch (JSONException ex)
		{
			activated = false;
			Log.i("SevenSocialFBSettings", "JSON error format - Google Game Services deactivated");
		}
	}
}

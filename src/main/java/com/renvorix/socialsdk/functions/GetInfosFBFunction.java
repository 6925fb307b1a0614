/*
 * Returns the current Facebook profile to AIR as a JSON string. It returns null when there is no
 * profile or when the string cannot be wrapped as an FREObject.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;
import com.facebook.Profile;

import java.util.HashMap;

import org.json.JSONObject;

public class GetInfosFBFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject lFREResult = null;
		Profile lFBPlayer = SevenSocial.getInfosFB();
		
		if(lFBPlayer != null) {
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			// Each null field becomes an empty string, so all seven keys are always present in the
			// output; refreshDate is always empty.
			resultMap.put("userId", lFBPlayer.getId()!=null?lFBPlayer.getId():"");
			resultMap.put("firstName", lFBPlayer.getFirstName()!=null?lFBPlayer.getFirstName():"");
			resultMap.put("middleName", lFBPlayer.getMiddleName()!=null?lFBPlayer.getMiddleName():"");
			resultMap.put("lastName", lFBPlayer.getLastName()!=null?lFBPlayer.getLastName():"");
			resultMap.put("name", lFBPlayer.getName()!=null?lFBPlayer.getName():"");
			// The link URI is turned into text before the null check, so the map only ever holds
			// strings for it.
			String linkURL = lFBPlayer.getLinkUri()!=null?lFBPlayer.getLinkUri().toString():null;
			resultMap.put("linkURL", linkURL!=null?linkURL:"");
			resultMap.put("refreshDate", "");
			
			JSONObject resultJsonObject = new JSONObject(resultMap);
			
			try
			{
				lFREResult = FREObject.newObject(resultJsonObject.toString());
			} 
			catch (Exception e)
			{
				e.printStackTrace();
			}
			
		}
		
		return lFREResult;
	}
}

/*
 * Returns the signed-in game-services player to AIR as a JSON string with playerId, displayName
 * and alias. It returns null when there is no player or when wrapping fails.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;
import com.google.android.gms.games.Player;

import java.util.HashMap;

import org.json.JSONObject;

public class GetInfosNativeFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject lFREResult = null;
		Player lGGSPlayer = SevenSocial.getInfosNative();
		
		if(lGGSPlayer != null) {
			HashMap<String, Object> resultMap = new HashMap<String, Object>();
			// Null values become empty strings so every key is present, and alias is always empty.
			resultMap.put("playerId", lGGSPlayer.getPlayerId()!=null?lGGSPlayer.getPlayerId():"");
			resultMap.put("displayName", lGGSPlayer.getDisplayName()!=null?lGGSPlayer.getDisplayName():"");
			resultMap.put("alias", "");
			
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

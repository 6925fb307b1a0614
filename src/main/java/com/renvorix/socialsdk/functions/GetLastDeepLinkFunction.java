/*
 * Returns the last deep link to AIR as JSON of the form {"targetURL":"..."}. Unlike the profile
 * getters, it always builds a result, with an empty targetURL when no link is stored. It returns
 * null only if wrapping the string throws.
 */
package com.renvorix.socialsdk.functions;

import android.net.Uri;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;

import java.util.HashMap;

import org.json.JSONObject;

public class GetLastDeepLinkFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject lFREResult = null;
		Uri lastDeepLink = SevenSocial.getLastDeepLink();
		
		HashMap<String, Object> resultMap = new HashMap<String, Object>();
		resultMap.put("targetURL", lastDeepLink!=null?lastDeepLink.toString():"");
		
		JSONObject resultJsonObject = new JSONObject(resultMap);
		
		try
		{
			lFREResult = FREObject.newObject(resultJsonObject.toString());
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return lFREResult;		
	}
}

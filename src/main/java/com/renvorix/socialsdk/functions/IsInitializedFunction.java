/*
 * Wraps the value of SevenSocial.isInitialized as an FREObject for AIR. If wrapping throws, the
 * trace is printed and null is returned.
 */
package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.renvorix.socialsdk.SevenSocial;

public class IsInitializedFunction extends BaseFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		FREObject lFREResult = null;
		
		try
		{
			lFREResult = FREObject.newObject(SevenSocial.isInitialized());
		} 
		catch (Exception e)
		{
			e.printStackTrace();
		}
		
		return lFREResult;
	}
}

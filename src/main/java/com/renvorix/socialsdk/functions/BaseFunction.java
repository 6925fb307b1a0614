package com.renvorix.socialsdk.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of every function the AIR side calls; the arguments arrive as AIR strings.
 */
public class BaseFunction implements FREFunction
{
	@Override
	public FREObject call(FREContext context, FREObject[] args)
	{
		// The base gives the AIR side no value; subclasses override this.
		return null;
	}

	/**
	 * The object's string, or null when there is none or it can't be read.
	 */
	protected String getStringFromFREObject(FREObject pObject)
	{
		try
		{
			// A null object throws here too and so also yields null.
			return pObject.getAsString();
		}
		catch (Exception e)
		{
			return null;
		}
	}
}

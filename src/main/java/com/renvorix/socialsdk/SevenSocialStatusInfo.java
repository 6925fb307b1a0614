/*
 * Pairs a connection status code with a user id and renders both as a map ready for JSON
 * conversion.
 */
package com.renvorix.socialsdk;

import java.util.HashMap;

public class SevenSocialStatusInfo
{
	private int status;
	private String uid;

	public int getStatus()
	{
		return this.status;
	}

	public String getUid()
	{
		return this.uid;
	}

	public SevenSocialStatusInfo(int pStatus, String pUid)
	{
		this.status = pStatus;
		this.uid = pUid;
	}

	public HashMap<String, Object> getJSONFormatDictionnary()
	{
		HashMap<String, Object> lRet = new HashMap<String, Object>();

		lRet.put("status", this.status);

		// A missing uid becomes an empty string, so status 1 with no uid renders as
		// {"status":1,"uid":""}.
		if (uid == null)
		{
			lRet.put("uid", "");
		}
		else
		{
			lRet.put("uid", this.uid);
		}

		return lRet;
	}
}

package com.renvorix.socialsdk;

import java.util.HashMap;

/**
 * Java interface callback connection delegate
 * This interface handle both login and logout process
 * 
 * 
 */
@SuppressWarnings("deprecation")
public interface SevenSocialConnectionDelegate {
	
	/**
	 * Handles the result of both login and logout, receiving the status information for each
	 * platform.
	 */
	public void call(HashMap<String, SevenSocialStatusInfo> statusInfos );
	
}

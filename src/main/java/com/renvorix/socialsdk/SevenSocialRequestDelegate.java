/*
 * Callback contract for a request outcome: a success flag plus a result object of unspecified
 * type.
 */
package com.renvorix.socialsdk;

public interface SevenSocialRequestDelegate
{
	void call(boolean pStatus, Object pResult);
}

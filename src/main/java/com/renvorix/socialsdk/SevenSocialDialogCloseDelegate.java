package com.renvorix.socialsdk;

/**
 * Java interface callback called when a native dialog is closed
 * 
 * 
 */
public interface SevenSocialDialogCloseDelegate {
	
	/**
	 * Called with no arguments once a native dialog has closed.
	 */
	public void call();
	
}
